/*
 * Models a server reply made of a status code, messages, a success flag and four counts, with a
 * user profile nested two levels down. All three classes only store data: every field has a getter
 * and setter that pass the value through unchecked, and no method derives one field from another.
 * Primitive fields start at 0 or false and reference fields at null, so a fresh UserInfo reads
 * success as false and getData() as null. Reading the user needs both getData() and getUser() to
 * be non-null, or the chained call throws NullPointerException.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

/**
 * Response wrapper: code, msg, success and the counts sit at the top level, and the user sits
 * under data.user. Because this class is Serializable, every field must hold a serializable value
 * for serialization to succeed. DataBean implements Serializable, so a set data field does not
 * prevent serialization.
 */
public class UserInfo implements Serializable {

    /**
     * content : null
     * info : null
     * msg : 登录成功
     * success : true
     */

    private int code;
    /**
     * info and msg are independent strings, and either may be null; setting one leaves the other
     * unchanged.
     */
    private String info;
    private String msg;
    /**
     * Typed as Object, so it accepts any value. A caller must check the runtime type before
     * casting, because a wrong cast throws ClassCastException.
     */
    private Object content;
    private DataBean data;
    /**
     * count, counted, waitCount and endCount are each set on their own. Nothing here keeps them in
     * step; for example, counted does not change when count does.
     */
    private int count;
    private int counted;
    /**
     * Independent of code, so an instance whose success was never set stays false whatever code
     * holds.
     */
    private boolean success;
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
     * Holds only the user. It implements Serializable, like UserBean, so it does not stop the
     * enclosing UserInfo from being serialized.
     */
    public static class DataBean implements Serializable {

        /**
         * DataBean and UserBean are static nested classes. They can be created without a UserInfo
         * and hold no reference to one, so a UserBean can be passed around or serialized on its
         * own.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    /**
     * A flat holder for the user's profile, balances, counters and linked-account identifiers.
     * None of UserInfo, DataBean or UserBean declares serialVersionUID, so the JVM computes one
     * from each class's structure. Adding, removing or retyping a field here changes that value,
     * and data serialized before the change then fails to read back with InvalidClassException.
     */
    public static class UserBean implements Serializable {
        /**
         * aliPic :
         * appleOpenid : null
         * balance : 0
         * cardBean : 0
         * collections : 33
         * fans : 0
         * focus : 25
         * freezeCash : 0
         * grade : null
         * inviteStatus : 0
         * isAdmin : 0
         * isDel : 0
         * isDoneDeposit : 未开通
         * isOfficial : 0
         * isPayPassword : 1
         * isPlayer : 0
         * isPushStatus : 0
         * isSceret : 1
         * isSelect : 1
         * isState : 0
         * isUpdateName : 0
         * isValidation : 0
         * lastLogTime :
         * level : 1
         * payPassword :
         * photoCounts : 0
         * photoType : 2
         * points : 0
         * pushToken : 0
         * qqOpenid : null
         * sellCounts : 0
         * sex : 0
         * signature : null
         * starLevel : 3.85
         * sysToken :
         * tcupCurrency : 3.16
         * vip : 1
         * weiboFlag : null
         * wxHeadurl :
         * wxNickname :
         * wxOpenid :
         * wxUnionid :
         */

        private String aliPic;
        /**
         * The Object-typed fields (appleOpenid, grade, isState, signature, isLimitSell, isFocus,
         * hotSeller, hotWeight, isBind and isAnonymous) accept any value. Callers must check the
         * runtime type before casting, and each must be null or Serializable for an enclosing
         * UserInfo to serialize.
         */
        private Object appleOpenid;
        /**
         * balance, cardBean, freezeCash, points, starLevel, tcupCurrency, playerFunds and
         * awardBean are doubles, so arithmetic on them is binary floating point. For example, 0.1
         * + 0.2 gives 0.30000000000000004, which matters when amounts are summed, compared or
         * shown.
         */
        private double balance;
        private double cardBean;
        private int collections;
        /**
         * createTime, updateTime and lastLogTime are plain Strings, and nothing here parses them.
         * Any ordering or date arithmetic has to parse them first.
         */
        private String createTime;
        private int fans;
        private int focus;
        private double freezeCash;
        private Object grade;
        private int id;
        private int inviteStatus;
        private int creditPoints;
        private int isAdmin;
        private int isDel;
        /**
         * Unlike the int flags around it, this is a String, so it holds whatever text the setter
         * receives and is compared as text, not as a number.
         */
        private String isDoneDeposit;
        private int isOfficial;
        private int isPayPassword;
        private int isPlayer;
        private int isPushStatus;
        private int isSceret;
        private int isSelect;
        /**
         * isState is an Object while state is an int. They are separate fields, and setting one
         * does not touch the other.
         */
        private Object isState;
        private int isUpdateName;
        private int isValidation;
        private String lastLogTime;
        /**
         * level and levelUpnum are stored separately; nothing here changes level when levelUpnum
         * changes.
         */
        private int level;
        private String name;
        private String password;
        private String payPassword;
        private String phone;
        private int photoCounts;
        private int photoType;
        private String pic;
        private double points;
        private String pushToken;
        private String qqOpenid;
        private int sellCounts;
        private int sex;
        private Object signature;
        private double starLevel;
        private String sysToken;
        private double tcupCurrency;
        private String updateTime;
        private int vip;
        private String weiboFlag;
        private String wxHeadurl;
        private String wxNickname;
        private String wxOpenid;
        private String wxUnionid;
        private int levelUpnum;
        private int state;
        private double playerFunds;
        private double awardBean;

        public int getIsPlayer() {
            return isPlayer;
        }

        public void setIsPlayer(int isPlayer) {
            this.isPlayer = isPlayer;
        }

        public double getPlayerFunds() {
            return playerFunds;
        }

        public void setPlayerFunds(double playerFunds) {
            this.playerFunds = playerFunds;
        }

        public String getIsDoneDeposit() {
            return isDoneDeposit;
        }

        public void setIsDoneDeposit(String isDoneDeposit) {
            this.isDoneDeposit = isDoneDeposit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * More fields are declared here and further down among the accessors (hotSeller,
         * hotWeight, isBind, isAnonymous). Check the whole class before adding a field, because a
         * repeated name will not compile.
         */
        private int isCredit;
        private Object isLimitSell;
        private int commentCounts;
        private Object isFocus;
        private int isCumulate;//如果为0，则是1功能没有开启过，为1，则是已开启（点击过功能纸模块）


        private int isComplaints;

        public double getAwardBean() {
            return awardBean;
        }

        public void setAwardBean(double awardBean) {
            this.awardBean = awardBean;
        }

        public int getLevelUpnum() {
            return levelUpnum;
        }

        public void setLevelUpnum(int levelUpnum) {
            this.levelUpnum = levelUpnum;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getIsLimitSell() {
            return isLimitSell;
        }

        public void setIsLimitSell(Object isLimitSell) {
            this.isLimitSell = isLimitSell;
        }

        private Object hotSeller;

        public Object getHotSeller() {
            return hotSeller;
        }

        public void setHotSeller(Object hotSeller) {
            this.hotSeller = hotSeller;
        }

        private Object hotWeight;
        private Object isBind;

        public Object getHotWeight() {
            return hotWeight;
        }

        public void setHotWeight(Object hotWeight) {
            this.hotWeight = hotWeight;
        }

        public Object getIsBind() {
            return isBind;
        }

        public void setIsBind(Object isBind) {
            this.isBind = isBind;
        }

        public int getIsCumulate() {
            return isCumulate;
        }

        public void setIsCumulate(int isCumulate) {
            this.isCumulate = isCumulate;
        }

        private Object isAnonymous;

        public Object getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(Object isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public int getCommentCounts() {
            return commentCounts;
        }

        public void setCommentCounts(int commentCounts) {
            this.commentCounts = commentCounts;
        }

        public Object getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(Object isFocus) {
            this.isFocus = isFocus;
        }

        public int getIsCredit() {
            return isCredit;
        }

        public void setIsCredit(int isCredit) {
            this.isCredit = isCredit;
        }

        public int getIsComplaints() {
            return isComplaints;
        }

        public void setIsComplaints(int isComplaints) {
            this.isComplaints = isComplaints;
        }

        public Object getSignature() {
            return signature;
        }

        public void setSignature(Object signature) {
            this.signature = signature;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }

        public void setInviteStatus(int inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public int getCreditPoints() {
            return creditPoints;
        }

        public void setCreditPoints(int creditPoints) {
            this.creditPoints = creditPoints;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public Object getIsState() {
            return isState;
        }

        public void setIsState(Object isState) {
            this.isState = isState;
        }

        public double getFreezeCash() {
            return freezeCash;
        }

        public void setFreezeCash(double freezeCash) {
            this.freezeCash = freezeCash;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
        }

        public double getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(double starLevel) {
            this.starLevel = starLevel;
        }

        public int getIsSceret() {
            return isSceret;
        }

        public void setIsSceret(int isSceret) {
            this.isSceret = isSceret;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public int getPhotoType() {
            return photoType;
        }

        public void setPhotoType(int photoType) {
            this.photoType = photoType;
        }

        public int getPhotoCounts() {
            return photoCounts;
        }

        public void setPhotoCounts(int photoCounts) {
            this.photoCounts = photoCounts;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        /**
         * isPayPassword is not derived from payPassword. Setting either leaves the other as it
         * was, so the two can disagree.
         */
        public int getIsPayPassword() {
            return isPayPassword;
        }

        public void setIsPayPassword(int isPayPassword) {
            this.isPayPassword = isPayPassword;
        }

        public int getSellCounts() {
            return sellCounts;
        }

        public void setSellCounts(int sellCounts) {
            this.sellCounts = sellCounts;
        }

        public String getAliPic() {
            return aliPic;
        }

        public void setAliPic(String aliPic) {
            this.aliPic = aliPic;
        }


        public Object getAppleOpenid() {
            return appleOpenid;
        }

        public void setAppleOpenid(Object appleOpenid) {
            this.appleOpenid = appleOpenid;
        }

        public int getCollections() {
            return collections;
        }

        public void setCollections(int collections) {
            this.collections = collections;
        }

        public double getTcupCurrency() {
            return tcupCurrency;
        }

        public void setTcupCurrency(double tcupCurrency) {
            this.tcupCurrency = tcupCurrency;
        }

        public double getCardBean() {
            return cardBean;
        }

        public void setCardBean(double cardBean) {
            this.cardBean = cardBean;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getFocus() {
            return focus;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSysToken() {
            return sysToken;
        }

        public void setSysToken(String sysToken) {
            this.sysToken = sysToken;
        }

        public String getPushToken() {
            return pushToken;
        }

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }

        public String getLastLogTime() {
            return lastLogTime;
        }

        public void setLastLogTime(String lastLogTime) {
            this.lastLogTime = lastLogTime;
        }

        /**
         * The WeChat and QQ identifiers are Strings while appleOpenid is an Object, so code that
         * handles linked-account ids cannot treat all of them the same way.
         */
        public String getWxOpenid() {
            return wxOpenid;
        }

        public void setWxOpenid(String wxOpenid) {
            this.wxOpenid = wxOpenid;
        }

        public String getQqOpenid() {
            return qqOpenid;
        }

        public void setQqOpenid(String qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public String getWxUnionid() {
            return wxUnionid;
        }

        public void setWxUnionid(String wxUnionid) {
            this.wxUnionid = wxUnionid;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public void setWxNickname(String wxNickname) {
            this.wxNickname = wxNickname;
        }

        public String getWxHeadurl() {
            return wxHeadurl;
        }

        public void setWxHeadurl(String wxHeadurl) {
            this.wxHeadurl = wxHeadurl;
        }

        public String getWeiboFlag() {
            return weiboFlag;
        }

        public void setWeiboFlag(String weiboFlag) {
            this.weiboFlag = weiboFlag;
        }

        public double getBalance() {
            return balance;
        }

        /**
         * Accepts any double, including negative values, NaN and infinity; nothing here checks the
         * amount.
         */
        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getIsValidation() {
            return isValidation;
        }

        public void setIsValidation(int isValidation) {
            this.isValidation = isValidation;
        }

        public int getIsUpdateName() {
            return isUpdateName;
        }

        public void setIsUpdateName(int isUpdateName) {
            this.isUpdateName = isUpdateName;
        }

        public int getIsPushStatus() {
            return isPushStatus;
        }

        /**
         * Like the other int flags, this takes any int. No range check limits it to the values
         * shown in the sample.
         */
        public void setIsPushStatus(int isPushStatus) {
            this.isPushStatus = isPushStatus;
        }
    }
}
