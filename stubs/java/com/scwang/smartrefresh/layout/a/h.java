package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.b.a_2;
import com.scwang.smartrefresh.layout.b.c_2;

/**
 * Stand-in for SmartRefreshLayout's refresh layout: b(c_2) sets the refresh listener, b(a_2) the
 * load-more listener, z() ends a refresh and y() ends a load-more.
 */
public interface h {
    h b(c_2 listener);

    h b(a_2 listener);

    h z();

    h y();
}
