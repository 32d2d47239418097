package com.welrania.qt.mvp.model.entity.payreq;

public class AliPayResponse {
}
