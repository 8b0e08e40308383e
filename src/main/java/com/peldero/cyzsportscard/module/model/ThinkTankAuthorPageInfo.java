/*
 * Models the response for one author page. It has the same envelope fields as PTSalerCenterInfo,
 * but data is a single DataBean instead of a list. That DataBean joins the author profile, a
 * TankUserMsgBean, with a list of ThinkTankInfo.DataBean entries, so a reader goes from the
 * envelope to data and then to its two parts, any of which may be null. Getters return the stored
 * references, not copies.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class ThinkTankAuthorPageInfo {


    /**
     * code : 0
     * info :
     * msg :
     * content : null
     * data : {"tankUserMsg":{"tankUserId":1,"tankUserName":"用户名","tankUserPic":"头像","signature":"签名","sumViewCount":100},"tankMsgs":[{"accountId":null,"accountName":"直播ID","accountPic":"镜子暗恋时间图片","bubble":null,"category":0,"currentNumber":0,"currentPrice":null,"dueTime":"2018-11-09 10:13:58","endTime":null,"freight":null,"frequency":null,"goodsImages":null,"groupNo":null,"groupSellNo":"GS529679057","groupTeamsStatus":0,"groupType":0,"id":1,"isMoney":null,"isResidueRandom":0,"isUploadComplete":0,"levelLimit":1,"limitNumber":null,"maxPrice":10000,"merchantId":1,"minPrice":0,"name":"拼团名字","nameListUri":null,"nowTime":null,"onSaleTime":"2018-10-31 10:13:58","playRule":null,"productImages":null,"purchaseUsers":null,"quantity":10000,"released":null,"remark":null,"salesCycle":0,"showImage":"展示图","soldOutTime":null,"specsType":null,"startTime":null,"tikTokQRCode":null,"title":"拼团标题","totalPrice":100,"unitPrice":0.01,"updateTime":"2018-11-14 10:01:55","userMsgs":null,"validStatus":"0","vendor":null,"weChatQRCode":null,"broadcastNumber":1,"broadcastStatus":"0"},{"accountId":null,"accountName":"直播ID","accountPic":"镜子暗恋时间图片","bubble":null,"category":0,"currentNumber":0,"currentPrice":null,"dueTime":"2018-11-09 10:17:50","endTime":null,"freight":null,"frequency":null,"goodsImages":null,"groupNo":null,"groupSellNo":"GS483627869","groupTeamsStatus":0,"groupType":0,"id":2,"isMoney":null,"isResidueRandom":0,"isUploadComplete":0,"levelLimit":1,"limitNumber":null,"maxPrice":10000,"merchantId":1,"minPrice":0,"name":"拼团名字","nameListUri":null,"nowTime":null,"onSaleTime":"2018-10-31 10:17:50","playRule":null,"productImages":null,"purchaseUsers":null,"quantity":10000,"released":null,"remark":null,"salesCycle":0,"showImage":"展示图","soldOutTime":null,"specsType":null,"startTime":null,"tikTokQRCode":null,"title":"拼团标题","totalPrice":100,"unitPrice":0.01,"updateTime":"2018-11-14 10:11:51","userMsgs":null,"validStatus":"0","vendor":null,"weChatQRCode":null,"broadcastNumber":2,"broadcastStatus":"0"}]}
     * count : 0
     * counted : 0
     * success : true
     */

    private int code;
    private String info;
    private String msg;
    /**
     * Object-typed and null in the sample, so it carries no typed value unless it is set.
     */
    private Object content;
    /**
     * A single object rather than a list; it stays null until set, so check it before reading the
     * profile or the entries.
     */
    private DataBean data;
    private int count;
    private int counted;
    private boolean success;
    /**
     * waitCount and endCount are not in the documented sample; when they are never filled, each
     * reads as 0.
     */
    private int waitCount;
    private int endCount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCounted() {
        return counted;
    }

    public void setCounted(int counted) {
        this.counted = counted;
    }

    /**
     * success and code are kept separately, and nothing here checks that they agree.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public int getEndCount() {
        return endCount;
    }

    public void setEndCount(int endCount) {
        this.endCount = endCount;
    }

    /**
     * Groups the author profile with the author's entry list; both fields start null and change
     * only through the response values or the setters.
     */
    public static class DataBean {
        /**
         * tankUserMsg : {"tankUserId":1,"tankUserName":"用户名","tankUserPic":"头像","signature":"签名","sumViewCount":100}
         * tankMsgs : [{"accountId":null,"accountName":"直播ID","accountPic":"镜子暗恋时间图片","bubble":null,"category":0,"currentNumber":0,"currentPrice":null,"dueTime":"2018-11-09 10:13:58","endTime":null,"freight":null,"frequency":null,"goodsImages":null,"groupNo":null,"groupSellNo":"GS529679057","groupTeamsStatus":0,"groupType":0,"id":1,"isMoney":null,"isResidueRandom":0,"isUploadComplete":0,"levelLimit":1,"limitNumber":null,"maxPrice":10000,"merchantId":1,"minPrice":0,"name":"拼团名字","nameListUri":null,"nowTime":null,"onSaleTime":"2018-10-31 10:13:58","playRule":null,"productImages":null,"purchaseUsers":null,"quantity":10000,"released":null,"remark":null,"salesCycle":0,"showImage":"展示图","soldOutTime":null,"specsType":null,"startTime":null,"tikTokQRCode":null,"title":"拼团标题","totalPrice":100,"unitPrice":0.01,"updateTime":"2018-11-14 10:01:55","userMsgs":null,"validStatus":"0","vendor":null,"weChatQRCode":null,"broadcastNumber":1,"broadcastStatus":"0"},{"accountId":null,"accountName":"直播ID","accountPic":"镜子暗恋时间图片","bubble":null,"category":0,"currentNumber":0,"currentPrice":null,"dueTime":"2018-11-09 10:17:50","endTime":null,"freight":null,"frequency":null,"goodsImages":null,"groupNo":null,"groupSellNo":"GS483627869","groupTeamsStatus":0,"groupType":0,"id":2,"isMoney":null,"isResidueRandom":0,"isUploadComplete":0,"levelLimit":1,"limitNumber":null,"maxPrice":10000,"merchantId":1,"minPrice":0,"name":"拼团名字","nameListUri":null,"nowTime":null,"onSaleTime":"2018-10-31 10:17:50","playRule":null,"productImages":null,"purchaseUsers":null,"quantity":10000,"released":null,"remark":null,"salesCycle":0,"showImage":"展示图","soldOutTime":null,"specsType":null,"startTime":null,"tikTokQRCode":null,"title":"拼团标题","totalPrice":100,"unitPrice":0.01,"updateTime":"2018-11-14 10:11:51","userMsgs":null,"validStatus":"0","vendor":null,"weChatQRCode":null,"broadcastNumber":2,"broadcastStatus":"0"}]
         */

        private TankUserMsgBean tankUserMsg;
        /**
         * Elements are ThinkTankInfo.DataBean; a missing list gives null rather than an empty
         * list, so guard before iterating.
         */
        private List<ThinkTankInfo.DataBean> tankMsgs;

        public TankUserMsgBean getTankUserMsg() {
            return tankUserMsg;
        }

        public void setTankUserMsg(TankUserMsgBean tankUserMsg) {
            this.tankUserMsg = tankUserMsg;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this object.
         */
        public List<ThinkTankInfo.DataBean> getTankMsgs() {
            return tankMsgs;
        }

        public void setTankMsgs(List<ThinkTankInfo.DataBean> tankMsgs) {
            this.tankMsgs = tankMsgs;
        }

        /**
         * Author profile block holding an id, a display name, a picture, a signature text and a
         * running view total.
         */
        public static class TankUserMsgBean {
            /**
             * tankUserId : 1
             * tankUserName : 用户名
             * tankUserPic : 头像
             * signature : 签名
             * sumViewCount : 100   总浏览量
             */

            private int tankUserId;
            /**
             * tankUserName, tankUserPic and signature are plain Strings stored without checks, and
             * any of them may be null.
             */
            private String tankUserName;
            private String tankUserPic;
            private String signature;
            /**
             * An int, so it can hold totals only up to Integer.MAX_VALUE; the sample value 100
             * reads back as 100.
             */
            private int sumViewCount;

            /**
             * A primitive int, so a profile that never sets tankUserId reports 0.
             */
            public int getTankUserId() {
                return tankUserId;
            }

            public void setTankUserId(int tankUserId) {
                this.tankUserId = tankUserId;
            }

            public String getTankUserName() {
                return tankUserName;
            }

            public void setTankUserName(String tankUserName) {
                this.tankUserName = tankUserName;
            }

            public String getTankUserPic() {
                return tankUserPic;
            }

            public void setTankUserPic(String tankUserPic) {
                this.tankUserPic = tankUserPic;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getSumViewCount() {
                return sumViewCount;
            }

            public void setSumViewCount(int sumViewCount) {
                this.sumViewCount = sumViewCount;
            }
        }

    }
}
