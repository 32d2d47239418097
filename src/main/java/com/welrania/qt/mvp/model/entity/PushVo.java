/*
 * Two-part push payload: extra carries parking details as strings, and body carries the
 * notification's title and text. Both nested types are static and read-only.
 */
package com.welrania.qt.mvp.model.entity;

/**
 * Push payload parsed by Gson from the "body" extra of a notification click.
 */
public class PushVo {

    /**
     * extra and body stay null when the payload lacks them, so check each one before reading its
     * fields.
     */
    private ExtraBean extra;
    private BodyBean body;

    public ExtraBean getExtra() {
        return extra;
    }

    public BodyBean getBody() {
        return body;
    }

    /**
     * Being static, it can be created by a deserializer without an enclosing PushVo instance.
     */
    public static class ExtraBean {

        /**
         * custom, plate, plateColor and payMoney share their names with fields of Message2.
         */
        private String custom;
        private String plate;
        private String plateColor;
        private String startTime;
        private String endTime;
        private String payMoney;
        private String arrearMoney;
        private String time;

        public String getCustom() {
            return custom;
        }

        public String getPlate() {
            return plate;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getArrearMoney() {
            return arrearMoney;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Also static, so it is built on its own; title and text stay null if the payload omits them.
     */
    public static class BodyBean {

        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
