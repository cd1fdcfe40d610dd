/*
 * Holds a service-detail result as plain mutable data, nested three levels deep: an outer object
 * with an integer status, a message and one DataBean, which in turn holds one ServiceBean and a
 * list of UseRecordListBean entries. Each class only stores and returns its fields through paired
 * getters and setters, with no validation, conversion or derived values, so whatever a caller sets
 * is exactly what the matching getter later returns. No state is shared between instances and no
 * call order is required. Fields never set keep Java defaults: 0 for numbers, false for booleans,
 * and null for strings, nested objects and the list.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;

/**
 * Top-level holder whose status and msg sit beside data, so a caller can still read them when data
 * is null, which is the state of a freshly built instance until setData is called.
 */
public class ServiceDetailBean {

    /**
     * A plain int, so a status that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int status;
    private String msg;
    /**
     * getData hands back the very instance passed to setData, not a copy, so changes made through
     * it are seen by every holder of this object.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own; only setData links an instance to an
     * outer ServiceDetailBean. It mixes int codes, String text and boolean flags with no checks
     * among them.
     */
    public static class DataBean {

        /**
         * continueDays, useDays and askNum are independent ints; none is computed from beginTime,
         * endTime or the use records.
         */
        private int continueDays;
        private int id;
        private int orderId;
        private int serviceId;
        private ServiceBean service;
        /**
         * Separate from ServiceBean.serialnum; setting one never updates the other, so the two can
         * disagree.
         */
        private String serialnum;
        /**
         * An int here, while ServiceBean.status is a boolean; the two are independent fields, not
         * views of one value.
         */
        private int status;
        private int serviceType;
        private String hospitalName;
        private int hospitalId;
        private int rentType;
        private String rentTypeName;
        private int askNum;
        private int useDays;
        /**
         * beginTime, endTime and deadline are stored as text, unlike ServiceBean's int begintime
         * and endtime, and nothing here parses or checks their format.
         */
        private String beginTime;
        private String endTime;
        private String deadline;
        private String areaName;
        /**
         * canPay, showMoney and needContract are int flags rather than booleans; the class gives
         * their values no meaning, so callers compare them against whatever codes they expect.
         */
        private int canPay;
        private int showMoney;
        /**
         * Kept as text, while ServiceBean.totalAmount is a double; neither is computed from the
         * other, so reading one never reflects a change made to the other.
         */
        private String totalAmount;
        private int needContract;
        private String contractUrl;
        /**
         * useDaystr and useDaysLong are text stored beside the int useDays; setting any one of the
         * three leaves the others unchanged.
         */
        private String useDaystr;
        private String useDaysLong;
        /**
         * surplusAmount is returned exactly as set; it is not derived from totalAmount or from the
         * balances in useRecordList.
         */
        private String surplusAmount;
        private String hddescribe;
        private String hdserviceExplain;
        /**
         * hdisShow is a boolean while isShow below is an int; they are separate fields with
         * separate accessors, and setting one has no effect on the other.
         */
        private boolean hdisShow;
        private int isShow;
        private boolean expire;
        /**
         * Null until setUseRecordList runs, so callers must guard against null before iterating or
         * reading its size.
         */
        private List<UseRecordListBean> useRecordList;

        /**
         * Boolean accessors here use the is prefix, as in isExpire and isHdisShow, and return
         * false when never set.
         */
        public boolean isExpire() {
            return expire;
        }

        public void setExpire(boolean expire) {
            this.expire = expire;
        }

        public String getHdserviceExplain() {
            return hdserviceExplain;
        }

        public void setHdserviceExplain(String hdserviceExplain) {
            this.hdserviceExplain = hdserviceExplain;
        }

        public int getContinueDays() {
            return continueDays;
        }

        public void setContinueDays(int continueDays) {
            this.continueDays = continueDays;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * The serviceId getter and setter are split by the isShow pair; the order of declarations
         * has no effect on behaviour.
         */
        public int getServiceId() {
            return serviceId;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        /**
         * Returns the nested ServiceBean by reference, or null if none was set; the int serviceId
         * above is stored separately and is never checked against service.getId().
         */
        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public String getSerialnum() {
            return serialnum;
        }

        public void setSerialnum(String serialnum) {
            this.serialnum = serialnum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public String getRentTypeName() {
            return rentTypeName;
        }

        public void setRentTypeName(String rentTypeName) {
            this.rentTypeName = rentTypeName;
        }

        public int getAskNum() {
            return askNum;
        }

        public void setAskNum(int askNum) {
            this.askNum = askNum;
        }

        public int getUseDays() {
            return useDays;
        }

        public void setUseDays(int useDays) {
            this.useDays = useDays;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getCanPay() {
            return canPay;
        }

        public void setCanPay(int canPay) {
            this.canPay = canPay;
        }

        public int getShowMoney() {
            return showMoney;
        }

        public void setShowMoney(int showMoney) {
            this.showMoney = showMoney;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getNeedContract() {
            return needContract;
        }

        public void setNeedContract(int needContract) {
            this.needContract = needContract;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's contents directly.
         */
        public List<UseRecordListBean> getUseRecordList() {
            return useRecordList;
        }

        /**
         * Stores the caller's list without copying, so the caller and this bean share one list
         * afterwards.
         */
        public void setUseRecordList(List<UseRecordListBean> useRecordList) {
            this.useRecordList = useRecordList;
        }

        public String getUseDaystr() {
            return useDaystr;
        }

        public void setUseDaystr(String useDaystr) {
            this.useDaystr = useDaystr;
        }

        public String getUseDaysLong() {
            return useDaysLong;
        }

        public void setUseDaysLong(String useDaysLong) {
            this.useDaysLong = useDaysLong;
        }

        public String getSurplusAmount() {
            return surplusAmount;
        }

        public void setSurplusAmount(String surplusAmount) {
            this.surplusAmount = surplusAmount;
        }

        public String getHddescribe() {
            return hddescribe;
        }

        public void setHddescribe(String hddescribe) {
            this.hddescribe = hddescribe;
        }

        public boolean isHdisShow() {
            return hdisShow;
        }

        public void setHdisShow(boolean hdisShow) {
            this.hdisShow = hdisShow;
        }

        /**
         * Static nested inside DataBean; its hospitalId, serialnum and totalAmount are its own
         * fields, distinct from the same-named DataBean fields and never kept in step with them.
         */
        public static class ServiceBean {

            private int id;
            private int userId;
            private String username;
            private String mobile;
            private int hospitalId;
            private int doctorId;
            private String serialnum;
            private String recordNum;
            /**
             * Boolean fields such as saletype, unmake, inside and isDelete default to false, so an
             * unset flag reads the same as an explicit false.
             */
            private boolean saletype;
            /**
             * Two separate counts; nothing here keeps usedNum at or below totalNum or derives a
             * remaining count from them.
             */
            private int usedNum;
            private int totalNum;
            /**
             * begintime, endtime, updatetime and dateline are ints, while DataBean holds beginTime
             * and endTime as Strings; no conversion links the two forms.
             */
            private int begintime;
            private int endtime;
            private int updatetime;
            private boolean unmake;
            private int dateline;
            private int indexNum;
            /**
             * For boolean fields whose names already start with is, the getter adds a second
             * prefix, giving isIsPay, isIsRefundment, isIsDelete and isIsPaid; callers must use
             * these exact spellings.
             */
            private boolean isPay;
            /**
             * A double here, unlike the String totalAmount in DataBean; any arithmetic on it is
             * double arithmetic done by the caller, since this class computes nothing.
             */
            private double totalAmount;
            private int totalCouplant;
            /**
             * isXiane and isGrant are ints, not booleans, so they can hold any integer and the
             * class places no limit on the range.
             */
            private int isXiane;
            private boolean isRefundment;
            /**
             * Text despite the is prefix, returned exactly as set and null by default.
             */
            private String isBeginrent;
            /**
             * foregift, rentprice and couplantprice are Strings while consultprice and actualpay
             * are doubles; no method converts between them or sums them.
             */
            private String foregift;
            private String rentprice;
            private String couplantprice;
            private double consultprice;
            private double actualpay;
            private boolean inside;
            private boolean isDelete;
            /**
             * A boolean, so it carries only two states, whereas DataBean's int status can carry
             * any integer.
             */
            private boolean status;
            private boolean isPaid;
            /**
             * servicecharge, extensionfee, confirmReceipt and the supplies amounts are independent
             * doubles defaulting to 0.0; no total is formed from them.
             */
            private double servicecharge;
            private double extensionfee;
            private double confirmReceipt;
            /**
             * Typed Object, so it can hold a value of any type or null; callers must check its
             * runtime type before casting.
             */
            private Object confirmRefund;
            private boolean confirmStatus;
            private double lostdevice;
            private double backsupplies;
            private double gathersupplies;
            private double advicesupplies;
            private int isGrant;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getHospitalId() {
                return hospitalId;
            }

            public void setHospitalId(int hospitalId) {
                this.hospitalId = hospitalId;
            }

            public int getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(int doctorId) {
                this.doctorId = doctorId;
            }

            public String getSerialnum() {
                return serialnum;
            }

            public void setSerialnum(String serialnum) {
                this.serialnum = serialnum;
            }

            public String getRecordNum() {
                return recordNum;
            }

            public void setRecordNum(String recordNum) {
                this.recordNum = recordNum;
            }

            public boolean isSaletype() {
                return saletype;
            }

            public void setSaletype(boolean saletype) {
                this.saletype = saletype;
            }

            public int getUsedNum() {
                return usedNum;
            }

            public void setUsedNum(int usedNum) {
                this.usedNum = usedNum;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getBegintime() {
                return begintime;
            }

            public void setBegintime(int begintime) {
                this.begintime = begintime;
            }

            public int getEndtime() {
                return endtime;
            }

            public void setEndtime(int endtime) {
                this.endtime = endtime;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public boolean isUnmake() {
                return unmake;
            }

            public void setUnmake(boolean unmake) {
                this.unmake = unmake;
            }

            public int getDateline() {
                return dateline;
            }

            public void setDateline(int dateline) {
                this.dateline = dateline;
            }

            public int getIndexNum() {
                return indexNum;
            }

            public void setIndexNum(int indexNum) {
                this.indexNum = indexNum;
            }

            public boolean isIsPay() {
                return isPay;
            }

            public void setIsPay(boolean isPay) {
                this.isPay = isPay;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public int getTotalCouplant() {
                return totalCouplant;
            }

            public void setTotalCouplant(int totalCouplant) {
                this.totalCouplant = totalCouplant;
            }

            public int getIsXiane() {
                return isXiane;
            }

            public void setIsXiane(int isXiane) {
                this.isXiane = isXiane;
            }

            public boolean isIsRefundment() {
                return isRefundment;
            }

            public void setIsRefundment(boolean isRefundment) {
                this.isRefundment = isRefundment;
            }

            public String getIsBeginrent() {
                return isBeginrent;
            }

            public void setIsBeginrent(String isBeginrent) {
                this.isBeginrent = isBeginrent;
            }

            public String getForegift() {
                return foregift;
            }

            public void setForegift(String foregift) {
                this.foregift = foregift;
            }

            public String getRentprice() {
                return rentprice;
            }

            public void setRentprice(String rentprice) {
                this.rentprice = rentprice;
            }

            public String getCouplantprice() {
                return couplantprice;
            }

            public void setCouplantprice(String couplantprice) {
                this.couplantprice = couplantprice;
            }

            public double getConsultprice() {
                return consultprice;
            }

            public void setConsultprice(double consultprice) {
                this.consultprice = consultprice;
            }

            public double getActualpay() {
                return actualpay;
            }

            public void setActualpay(double actualpay) {
                this.actualpay = actualpay;
            }

            public boolean isInside() {
                return inside;
            }

            public void setInside(boolean inside) {
                this.inside = inside;
            }

            public boolean isIsDelete() {
                return isDelete;
            }

            public void setIsDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public boolean isIsPaid() {
                return isPaid;
            }

            public void setIsPaid(boolean isPaid) {
                this.isPaid = isPaid;
            }

            public double getServicecharge() {
                return servicecharge;
            }

            public void setServicecharge(double servicecharge) {
                this.servicecharge = servicecharge;
            }

            public double getExtensionfee() {
                return extensionfee;
            }

            public void setExtensionfee(double extensionfee) {
                this.extensionfee = extensionfee;
            }

            public double getConfirmReceipt() {
                return confirmReceipt;
            }

            public void setConfirmReceipt(double confirmReceipt) {
                this.confirmReceipt = confirmReceipt;
            }

            /**
             * Returns whatever object was stored, with no cast, so the result must be type-checked
             * before use.
             */
            public Object getConfirmRefund() {
                return confirmRefund;
            }

            public void setConfirmRefund(Object confirmRefund) {
                this.confirmRefund = confirmRefund;
            }

            public boolean isConfirmStatus() {
                return confirmStatus;
            }

            public void setConfirmStatus(boolean confirmStatus) {
                this.confirmStatus = confirmStatus;
            }

            public double getLostdevice() {
                return lostdevice;
            }

            public void setLostdevice(double lostdevice) {
                this.lostdevice = lostdevice;
            }

            public double getBacksupplies() {
                return backsupplies;
            }

            public void setBacksupplies(double backsupplies) {
                this.backsupplies = backsupplies;
            }

            public double getGathersupplies() {
                return gathersupplies;
            }

            public void setGathersupplies(double gathersupplies) {
                this.gathersupplies = gathersupplies;
            }

            public double getAdvicesupplies() {
                return advicesupplies;
            }

            public void setAdvicesupplies(double advicesupplies) {
                this.advicesupplies = advicesupplies;
            }

            public int getIsGrant() {
                return isGrant;
            }

            public void setIsGrant(int isGrant) {
                this.isGrant = isGrant;
            }
        }

        /**
         * One entry of DataBean's useRecordList, holding two int ids and four Strings; nothing
         * ties detailId or adviceId to the surrounding DataBean's id or orderId.
         */
        public static class UseRecordListBean {
            private int detailId;
            private int adviceId;
            /**
             * payTime and timeLong are stored as text and never parsed, so their format is
             * whatever the setter received.
             */
            private String payTime;
            private String timeLong;
            /**
             * consultAmount and balanceAmount are Strings; no arithmetic here relates them to each
             * other or to DataBean.surplusAmount.
             */
            private String consultAmount;
            private String balanceAmount;

            public int getDetailId() {
                return detailId;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }

            public int getAdviceId() {
                return adviceId;
            }

            public void setAdviceId(int adviceId) {
                this.adviceId = adviceId;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            /**
             * Returns null for a record whose timeLong was never set.
             */
            public String getTimeLong() {
                return timeLong;
            }

            public void setTimeLong(String timeLong) {
                this.timeLong = timeLong;
            }

            public String getConsultAmount() {
                return consultAmount;
            }

            public void setConsultAmount(String consultAmount) {
                this.consultAmount = consultAmount;
            }

            /**
             * Returns null for a record whose balance was never set, so callers formatting it must
             * handle null.
             */
            public String getBalanceAmount() {
                return balanceAmount;
            }

            public void setBalanceAmount(String balanceAmount) {
                this.balanceAmount = balanceAmount;
            }
        }
    }
}
