/*
 * Holds one response as a tree of plain mutable objects. The root keeps five ints and three
 * branches: ResultBean with its ServiceListBean and LabelsBean lists; DoctorQuestionBean, which
 * wraps DataBeanX and its DataBean entries, each with a ReplyDataBean and QuestionImgBean items;
 * and EvaluateBean with its ListBean entries. Nearly every member is a private field behind a
 * getter and setter that store and return references directly, so unset objects and lists read as
 * null and unset numbers as 0. Values enter through setters or, for EvaluateBean.ListBean, through
 * a constructor that reads a Parcel in a fixed order. Three toString methods render entries as
 * text, and no method validates values, derives them or links them across branches.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import android.os.Parcel;

import java.util.List;

/**
 * Root of the tree. Its int fields start at 0 and its three bean fields start null, so calling
 * getResult().getUser_name() on an instance whose result was never set throws a
 * NullPointerException. Each nested getter has to be checked before going deeper. Setters keep the
 * exact reference passed in, with no copy and no check.
 */
public class DoctorZhuYeBean {

    /**
     * Profile branch and the only path to the ServiceListBean and LabelsBean lists; it stays null
     * until setResult is called.
     */
    private ResultBean result;
    /**
     * Wrapper that carries its own msg and status next to this class's code field. They are
     * separate values and nothing here keeps them consistent.
     */
    private DoctorQuestionBean doctorQuestion;
    /**
     * Nothing in this class reads code, so any meaning comes from callers. An instance that was
     * never set reports 0, and that cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Stored as int, not boolean, so any int fits, not just 0 and 1. For a value of 2, the check
     * isAsk == 1 gives false while isAsk != 0 gives true, so every caller needs to use the same
     * test.
     */
    private int isAsk;
    /**
     * interest, rewardNum and isNewUser are separate ints with no bounds or relation enforced
     * here. A negative value or an overflowed count passes through the setters unchanged.
     */
    private int interest;
    private int rewardNum;
    private int isNewUser;
    /**
     * Paged evaluations. It is null until set, and once set its list can still be null or empty on
     * its own.
     */
    private EvaluateBean evaluate;


    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this bean and in any other holder of the same object.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DoctorQuestionBean getDoctorQuestion() {
        return doctorQuestion;
    }

    public void setDoctorQuestion(DoctorQuestionBean doctorQuestion) {
        this.doctorQuestion = doctorQuestion;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIsAsk() {
        return isAsk;
    }

    public void setIsAsk(int isAsk) {
        this.isAsk = isAsk;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateBean evaluate) {
        this.evaluate = evaluate;
    }

    /**
     * Profile group mixing typed fields with Object fields. The Object ones return whatever was
     * set, so reading them needs an instanceof check before a cast. For example, casting
     * attention_num to Integer while it holds a String throws ClassCastException.
     */
    public static class ResultBean {

        /**
         * doctor_id is an int here and in ServiceListBean, LabelsBean and ReplyDataBean, but a
         * String in EvaluateBean.ListBean. Matching a review to this profile needs a conversion
         * such as Integer.parseInt, which throws NumberFormatException on text like "12a" or an
         * empty string.
         */
        private int doctor_id;
        private String user_name;
        private String headpic;
        private String hospital;
        private String job_title;
        private String work_time;//从业时间
        private String department;
        /**
         * approve, ask_num and hospital_level are plain ints with no range kept here; they read 0
         * when unset.
         */
        private int approve;
        private String degree;
        private int ask_num;
        private int hospital_level;
        private String territory_describe;//专长
        /**
         * has_finish_info, android_pic, ios_pic, attention_num, send_money_number, last_login_time
         * and last_login_time_text are typed Object. Their getters can return any type or null,
         * and nothing in this class narrows them.
         */
        private Object has_finish_info;
        private Object android_pic;
        private Object ios_pic;
        /**
         * notice, like the other String fields, is null when unset. Code that measures its length
         * or compares it should handle null first.
         */
        private String notice;
        private Object attention_num;
        /**
         * An int, unlike the Object-typed attention_num next to it, so this one is the only
         * attention value that can be read without a cast.
         */
        private int is_attention;
        private Object send_money_number;
        private Object last_login_time;
        private Object last_login_time_text;
        private String tag;
        /**
         * Both lists are null until set, and a null list and an empty list are different states.
         * Loops over them should treat null as having no entries.
         */
        private List<ServiceListBean> service_list;
        private List<LabelsBean> labels;


        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public int getApprove() {
            return approve;
        }

        public void setApprove(int approve) {
            this.approve = approve;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public int getAsk_num() {
            return ask_num;
        }

        public void setAsk_num(int ask_num) {
            this.ask_num = ask_num;
        }

        public int getHospital_level() {
            return hospital_level;
        }

        public void setHospital_level(int hospital_level) {
            this.hospital_level = hospital_level;
        }

        public String getTerritory_describe() {
            return territory_describe;
        }

        public void setTerritory_describe(String territory_describe) {
            this.territory_describe = territory_describe;
        }

        public Object getHas_finish_info() {
            return has_finish_info;
        }

        public void setHas_finish_info(Object has_finish_info) {
            this.has_finish_info = has_finish_info;
        }

        public Object getAndroid_pic() {
            return android_pic;
        }

        public void setAndroid_pic(Object android_pic) {
            this.android_pic = android_pic;
        }

        public Object getIos_pic() {
            return ios_pic;
        }

        public void setIos_pic(Object ios_pic) {
            this.ios_pic = ios_pic;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public Object getAttention_num() {
            return attention_num;
        }

        public void setAttention_num(Object attention_num) {
            this.attention_num = attention_num;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public Object getSend_money_number() {
            return send_money_number;
        }

        public void setSend_money_number(Object send_money_number) {
            this.send_money_number = send_money_number;
        }

        public Object getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(Object last_login_time) {
            this.last_login_time = last_login_time;
        }

        public Object getLast_login_time_text() {
            return last_login_time_text;
        }

        public void setLast_login_time_text(Object last_login_time_text) {
            this.last_login_time_text = last_login_time_text;
        }

        /**
         * Returns the held list, not a copy. Adding or removing items through the result changes
         * this bean, and a list passed to setService_list stays shared with whoever passed it.
         */
        public List<ServiceListBean> getService_list() {
            return service_list;
        }

        public void setService_list(List<ServiceListBean> service_list) {
            this.service_list = service_list;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }


        /**
         * Pricing entry with six double fields (original_price, quick_question_price, price,
         * first_preferential, preferential_price, free_clinic_price) and two int bounds. Comparing
         * price 9.9 with bounds 9 and 10 widens the ints to 9.0 and 10.0 before comparing.
         */
        public static class ServiceListBean {
            private double original_price;

            @Override
            public String toString() {
                // Joins labelled values into one line. String fields are wrapped in single quotes
                // and doubles print in Double.toString form, so id 3, price 10 and is_open null
                // give ServiceListBean{id=3, price=10.0, is_open='null', and so on. The labels are
                // literal text, so renaming a field does not change its label unless it is edited
                // here too.
                return "ServiceListBean{" +
                        "id=" + id +
                        ", price=" + price +
                        ", is_open='" + is_open + '\'' +
                        ", create_time='" + create_time + '\'' +
                        ", update_time='" + update_time + '\'' +
                        ", manage_question_id=" + manage_question_id +
                        ", show_doctor_info='" + show_doctor_info + '\'' +
                        ", first_ask_discounts='" + first_ask_discounts + '\'' +
                        ", min_price=" + min_price +
                        ", max_price=" + max_price +
                        ", doctor_ask_number=" + doctor_ask_number +
                        ", doctor_id=" + doctor_id +
                        ", first_preferential=" + first_preferential +
                        ", avg_answer_time='" + avg_answer_time + '\'' +
                        ", cms_open_status=" + cms_open_status +
                        ", is_ask=" + is_ask +
                        ", price_string='" + price_string + '\'' +
                        ", preferential_price=" + preferential_price +
                        ", free_clinic_price=" + free_clinic_price +
                        ", free_clinic=" + free_clinic +
                        ", quick_question_price=" + quick_question_price +
                        ", quick_question=" + quick_question +
                        '}';
            }

            public double getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(double original_price) {
                this.original_price = original_price;
            }

            /**
             * quick_question_price is a double paired with the int quick_question, and
             * free_clinic_price and free_clinic repeat that double/int pairing. Nothing stops a
             * price from being set while its paired int is 0.
             */
            private double quick_question_price;
            private int quick_question;
            private int id;
            /**
             * Because this is a double, sums of several prices can carry binary rounding: 0.1 +
             * 0.2 gives 0.30000000000000004. price_string holds a separate text form, and nothing
             * here keeps it in step with price.
             */
            private double price;
            /**
             * is_open, show_doctor_info and first_ask_discounts are Strings, while is_ask and
             * cms_open_status are ints. Testing is_open needs equals, as in "1".equals(is_open),
             * which also returns false rather than throwing when is_open is null; == compares
             * references.
             */
            private String is_open;
            private String create_time;
            private String update_time;
            private int manage_question_id;
            private String show_doctor_info;
            private String first_ask_discounts;
            /**
             * min_price and max_price are ints with no check that min_price <= max_price. Setting
             * 20 and 10 stores both as given.
             */
            private int min_price;
            private int max_price;
            private int doctor_ask_number;
            /**
             * This entry's doctor_id is stored separately from ResultBean's doctor_id, so the two
             * can hold different numbers if set that way.
             */
            private int doctor_id;
            private double first_preferential;
            private String avg_answer_time;
            private int cms_open_status;
            /**
             * This per-entry is_ask is separate from the root's isAsk. Setting one leaves the
             * other unchanged.
             */
            private int is_ask;
            private String price_string;
            private double preferential_price;
            private double free_clinic_price;
            private int free_clinic;

            public double getQuick_question_price() {
                return quick_question_price;
            }

            public void setQuick_question_price(double quick_question_price) {
                this.quick_question_price = quick_question_price;
            }

            public int getQuick_question() {
                return quick_question;
            }

            public void setQuick_question(int quick_question) {
                this.quick_question = quick_question;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getIs_open() {
                return is_open;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public int getManage_question_id() {
                return manage_question_id;
            }

            public void setManage_question_id(int manage_question_id) {
                this.manage_question_id = manage_question_id;
            }

            public String getShow_doctor_info() {
                return show_doctor_info;
            }

            public void setShow_doctor_info(String show_doctor_info) {
                this.show_doctor_info = show_doctor_info;
            }

            public String getFirst_ask_discounts() {
                return first_ask_discounts;
            }

            public void setFirst_ask_discounts(String first_ask_discounts) {
                this.first_ask_discounts = first_ask_discounts;
            }

            public int getMin_price() {
                return min_price;
            }

            public void setMin_price(int min_price) {
                this.min_price = min_price;
            }

            public int getMax_price() {
                return max_price;
            }

            public void setMax_price(int max_price) {
                this.max_price = max_price;
            }

            public int getDoctor_ask_number() {
                return doctor_ask_number;
            }

            public void setDoctor_ask_number(int doctor_ask_number) {
                this.doctor_ask_number = doctor_ask_number;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(int doctor_id) {
                this.doctor_id = doctor_id;
            }

            public double getFirst_preferential() {
                return first_preferential;
            }

            public void setFirst_preferential(double first_preferential) {
                this.first_preferential = first_preferential;
            }

            public String getAvg_answer_time() {
                return avg_answer_time;
            }

            public void setAvg_answer_time(String avg_answer_time) {
                this.avg_answer_time = avg_answer_time;
            }

            public int getCms_open_status() {
                return cms_open_status;
            }

            public void setCms_open_status(int cms_open_status) {
                this.cms_open_status = cms_open_status;
            }

            public int getIs_ask() {
                return is_ask;
            }

            public void setIs_ask(int is_ask) {
                this.is_ask = is_ask;
            }

            public String getPrice_string() {
                return price_string;
            }

            public void setPrice_string(String price_string) {
                this.price_string = price_string;
            }

            public double getPreferential_price() {
                return preferential_price;
            }

            public void setPreferential_price(double preferential_price) {
                this.preferential_price = preferential_price;
            }

            public double getFree_clinic_price() {
                return free_clinic_price;
            }

            public void setFree_clinic_price(double free_clinic_price) {
                this.free_clinic_price = free_clinic_price;
            }

            public int getFree_clinic() {
                return free_clinic;
            }

            public void setFree_clinic(int free_clinic) {
                this.free_clinic = free_clinic;
            }
        }

        /**
         * Label entry with its own id, doctor_id and two time Strings. None of them is tied to the
         * enclosing ResultBean, and the bean has no toString, so it prints as the class name
         * followed by a hash.
         */
        public static class LabelsBean {

            private int id;
            private int doctor_id;
            private String label_name;
            private String create_time;
            private String update_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(int doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }

    /**
     * Wraps a message, a status int and a DataBeanX. Reaching a single question takes
     * getDoctorQuestion().getData().getData(), and each of those hops can return null.
     */
    public static class DoctorQuestionBean {

        private String msg;
        private DataBeanX data;
        /**
         * status is set independently of the root's code. An instance can hold code 0 and status 1
         * at the same time, because nothing here reconciles them.
         */
        private int status;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * total and the list are independent. total is whatever was set, and nothing forces it to
         * equal data.size(). With total 25 and a list of 10 items, a loop driven by total would
         * run past the end of the list.
         */
        public static class DataBeanX {

            private int total;
            private List<DataBean> data;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Question entry with a single ReplyDataBean and a list of images. Times appear as
             * Strings in dc_time and add_time but as an int in edit_time.
             */
            public static class DataBean {

                private int is_hide;
                private String dc_time;
                private int reply_amount;
                private int role;
                /**
                 * One ReplyDataBean per question, not a list. It is null when never set, which
                 * toString prints as reply_data=null.
                 */
                private ReplyDataBean reply_data;
                private int edit_time;
                private String avatar_file;
                private int reply_type;
                private String title;
                private int view_amount;
                private String content;
                private int tsq_amount;
                private int user_id;
                private String nick_name;
                private int question_img_num;
                private int is_together;
                private int id;
                private int is_show_paid;
                private String add_time;
                private int best_answer;
                /**
                 * A typed list, unlike doctor_reply_img's List<?>. question_img_num is a separate
                 * int, so nothing keeps it equal to question_img.size().
                 */
                private List<QuestionImgBean> question_img;

                /**
                 * Nested values render through their own toString. reply_data uses ReplyDataBean's
                 * method, while question_img prints through the list's toString, which falls back
                 * to Object.toString for each QuestionImgBean. Those items therefore show as class
                 * name and hash rather than path and id.
                 */
                @Override
                public String toString() {
                    return "DataBean{" +
                            "is_hide=" + is_hide +
                            ", dc_time='" + dc_time + '\'' +
                            ", reply_amount=" + reply_amount +
                            ", role=" + role +
                            ", reply_data=" + reply_data +
                            ", edit_time=" + edit_time +
                            ", avatar_file='" + avatar_file + '\'' +
                            ", reply_type=" + reply_type +
                            ", title='" + title + '\'' +
                            ", view_amount=" + view_amount +
                            ", content='" + content + '\'' +
                            ", tsq_amount=" + tsq_amount +
                            ", user_id=" + user_id +
                            ", nick_name='" + nick_name + '\'' +
                            ", question_img_num=" + question_img_num +
                            ", is_together=" + is_together +
                            ", id=" + id +
                            ", is_show_paid=" + is_show_paid +
                            ", add_time='" + add_time + '\'' +
                            ", best_answer=" + best_answer +
                            ", question_img=" + question_img +
                            ", playStatus=" + playStatus +
                            '}';
                }

                /**
                 * The only field in this class tree with an explicit initial value. A new DataBean
                 * reports -1 here until setPlayStatus runs, while every other int in the tree
                 * reads 0. The value also appears last in this class's toString.
                 */
                private int playStatus=-1;

                public int getPlayStatus() {
                    return playStatus;
                }

                public void setPlayStatus(int playStatus) {
                    this.playStatus = playStatus;
                }

                public int getIs_hide() {
                    return is_hide;
                }

                public void setIs_hide(int is_hide) {
                    this.is_hide = is_hide;
                }

                public String getDc_time() {
                    return dc_time;
                }

                public void setDc_time(String dc_time) {
                    this.dc_time = dc_time;
                }

                public int getReply_amount() {
                    return reply_amount;
                }

                public void setReply_amount(int reply_amount) {
                    this.reply_amount = reply_amount;
                }

                public int getRole() {
                    return role;
                }

                public void setRole(int role) {
                    this.role = role;
                }

                public ReplyDataBean getReply_data() {
                    return reply_data;
                }

                public void setReply_data(ReplyDataBean reply_data) {
                    this.reply_data = reply_data;
                }

                public int getEdit_time() {
                    return edit_time;
                }

                public void setEdit_time(int edit_time) {
                    this.edit_time = edit_time;
                }

                public String getAvatar_file() {
                    return avatar_file;
                }

                public void setAvatar_file(String avatar_file) {
                    this.avatar_file = avatar_file;
                }

                public int getReply_type() {
                    return reply_type;
                }

                public void setReply_type(int reply_type) {
                    this.reply_type = reply_type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getView_amount() {
                    return view_amount;
                }

                public void setView_amount(int view_amount) {
                    this.view_amount = view_amount;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getTsq_amount() {
                    return tsq_amount;
                }

                public void setTsq_amount(int tsq_amount) {
                    this.tsq_amount = tsq_amount;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public int getQuestion_img_num() {
                    return question_img_num;
                }

                public void setQuestion_img_num(int question_img_num) {
                    this.question_img_num = question_img_num;
                }

                public int getIs_together() {
                    return is_together;
                }

                public void setIs_together(int is_together) {
                    this.is_together = is_together;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIs_show_paid() {
                    return is_show_paid;
                }

                public void setIs_show_paid(int is_show_paid) {
                    this.is_show_paid = is_show_paid;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public int getBest_answer() {
                    return best_answer;
                }

                public void setBest_answer(int best_answer) {
                    this.best_answer = best_answer;
                }

                public List<QuestionImgBean> getQuestion_img() {
                    return question_img;
                }

                public void setQuestion_img(List<QuestionImgBean> question_img) {
                    this.question_img = question_img;
                }

                /**
                 * Reply record attached to one question. Its question_id and the owning DataBean's
                 * id are stored separately, and nothing checks that they match.
                 */
                public static class ReplyDataBean {

                    private String u_name;
                    /**
                     * watch_money is an int, but money is a String. Arithmetic on money needs
                     * parsing, for example new BigDecimal(money), which throws
                     * NumberFormatException on non-numeric text and NullPointerException on null.
                     */
                    private int watch_money;
                    private String avatar_file;
                    private String reply_time;
                    private int qwz_is_open;
                    private int reply_type;
                    private String office;
                    private int question_id;
                    private String hospital_new;
                    private String content;
                    private int is_show;
                    private int doctor_reply_img_num;
                    private int doctor_id;
                    private String money;
                    private int user_id;
                    /**
                     * voice_duration is an int with no unit fixed here, and voice_path is a
                     * separate String. Either one can be set without the other.
                     */
                    private int voice_duration;
                    private int id;
                    private int watch_num;
                    private String voice_path;
                    /**
                     * Wildcard element type: elements come out as Object, and nothing but null can
                     * be added through this reference, so callers must check with instanceof and
                     * then cast. doctor_reply_img_num is kept apart from the list's size.
                     */
                    private List<?> doctor_reply_img;

                    @Override
                    public String toString() {
                        // Lists all twenty fields in a fixed order. A null String prints inside
                        // quotes, as u_name='null', and doctor_reply_img prints through
                        // List.toString, giving [] for an empty list and null for an unset one.
                        return "ReplyDataBean{" +
                                "u_name='" + u_name + '\'' +
                                ", watch_money=" + watch_money +
                                ", avatar_file='" + avatar_file + '\'' +
                                ", reply_time='" + reply_time + '\'' +
                                ", qwz_is_open=" + qwz_is_open +
                                ", reply_type=" + reply_type +
                                ", office='" + office + '\'' +
                                ", question_id=" + question_id +
                                ", hospital_new='" + hospital_new + '\'' +
                                ", content='" + content + '\'' +
                                ", is_show=" + is_show +
                                ", doctor_reply_img_num=" + doctor_reply_img_num +
                                ", doctor_id=" + doctor_id +
                                ", money='" + money + '\'' +
                                ", user_id=" + user_id +
                                ", voice_duration=" + voice_duration +
                                ", id=" + id +
                                ", watch_num=" + watch_num +
                                ", doctor_reply_img=" + doctor_reply_img +
                                ", voice_path='" + voice_path + '\'' +
                                '}';
                    }

                    public String getVoice_path() {
                        return voice_path;
                    }

                    public void setVoice_path(String voice_path) {
                        this.voice_path = voice_path;
                    }

                    public String getU_name() {
                        return u_name;
                    }

                    public void setU_name(String u_name) {
                        this.u_name = u_name;
                    }

                    public int getWatch_money() {
                        return watch_money;
                    }

                    public void setWatch_money(int watch_money) {
                        this.watch_money = watch_money;
                    }

                    public String getAvatar_file() {
                        return avatar_file;
                    }

                    public void setAvatar_file(String avatar_file) {
                        this.avatar_file = avatar_file;
                    }

                    public String getReply_time() {
                        return reply_time;
                    }

                    public void setReply_time(String reply_time) {
                        this.reply_time = reply_time;
                    }

                    public int getQwz_is_open() {
                        return qwz_is_open;
                    }

                    public void setQwz_is_open(int qwz_is_open) {
                        this.qwz_is_open = qwz_is_open;
                    }

                    public int getReply_type() {
                        return reply_type;
                    }

                    public void setReply_type(int reply_type) {
                        this.reply_type = reply_type;
                    }

                    public String getOffice() {
                        return office;
                    }

                    public void setOffice(String office) {
                        this.office = office;
                    }

                    public int getQuestion_id() {
                        return question_id;
                    }

                    public void setQuestion_id(int question_id) {
                        this.question_id = question_id;
                    }

                    public String getHospital_new() {
                        return hospital_new;
                    }

                    public void setHospital_new(String hospital_new) {
                        this.hospital_new = hospital_new;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public int getIs_show() {
                        return is_show;
                    }

                    public void setIs_show(int is_show) {
                        this.is_show = is_show;
                    }

                    public int getDoctor_reply_img_num() {
                        return doctor_reply_img_num;
                    }

                    public void setDoctor_reply_img_num(int doctor_reply_img_num) {
                        this.doctor_reply_img_num = doctor_reply_img_num;
                    }

                    public int getDoctor_id() {
                        return doctor_id;
                    }

                    public void setDoctor_id(int doctor_id) {
                        this.doctor_id = doctor_id;
                    }

                    public String getMoney() {
                        return money;
                    }

                    public void setMoney(String money) {
                        this.money = money;
                    }

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
                    }

                    public int getVoice_duration() {
                        return voice_duration;
                    }

                    public void setVoice_duration(int voice_duration) {
                        this.voice_duration = voice_duration;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getWatch_num() {
                        return watch_num;
                    }

                    public void setWatch_num(int watch_num) {
                        this.watch_num = watch_num;
                    }

                    /**
                     * Returns the wildcard list itself. A caller holding a List<String> from
                     * elsewhere cannot assign this result to it without an unchecked cast.
                     */
                    public List<?> getDoctor_reply_img() {
                        return doctor_reply_img;
                    }

                    public void setDoctor_reply_img(List<?> doctor_reply_img) {
                        this.doctor_reply_img = doctor_reply_img;
                    }
                }

                /**
                 * Image entry holding a path String and an int id. With no toString of its own, it
                 * prints as the class name and a hash wherever it appears.
                 */
                public static class QuestionImgBean{
                    private String path;
                    private int id;

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }
            }
        }
    }

    /**
     * Paging numbers stored independently of the list. For total_count 45 and page_size 10,
     * ceiling division gives (45 + 10 - 1) / 10 = 5. Nothing here checks that result against
     * total_page, and computing it with page_size 0 would throw ArithmeticException.
     */
    public static class EvaluateBean {

        /**
         * total_count, page_size, total_page and curr_page are plain ints. Nothing here keeps
         * curr_page within 1..total_page, so out-of-range values are stored as given.
         */
        private int total_count;
        private int page_size;
        private int total_page;
        private int curr_page;
        /**
         * self_rank and doctor_service_info are Object-typed and null when unset. Their getters
         * return them unnarrowed.
         */
        private Object self_rank;
        private Object doctor_service_info;
        /**
         * May be null, or shorter than page_size on the last page. Counts for display should come
         * from list.size() when iterating.
         */
        private List<ListBean> list;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurr_page() {
            return curr_page;
        }

        public void setCurr_page(int curr_page) {
            this.curr_page = curr_page;
        }

        public Object getSelf_rank() {
            return self_rank;
        }

        public void setSelf_rank(Object self_rank) {
            this.self_rank = self_rank;
        }

        public Object getDoctor_service_info() {
            return doctor_service_info;
        }

        public void setDoctor_service_info(Object doctor_service_info) {
            this.doctor_service_info = doctor_service_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Review entry. It declares only the protected Parcel constructor, so Java supplies no
         * no-argument constructor: new ListBean() does not compile, and code outside this package
         * and its subclasses cannot call the Parcel constructor either.
         */
        public static class ListBean {

            /**
             * all_choose and delete_dialog are ints, while choose_label and question_type are
             * Strings. The String fields can be null after reading from a Parcel.
             */
            private int all_choose;
            private String choose_label;
            private String create_time;
            /**
             * A String here, unlike the int doctor_id elsewhere in this tree. "12" and 12 do not
             * compare equal without a conversion.
             */
            private String doctor_id;
            private String doctor_name;
            private String evaluate_comment;
            private int id;
            /**
             * The only double in this entry, and the only value read with readDouble in the Parcel
             * constructor.
             */
            private double last_score;
            private String question_detail;
            private int question_id;
            private String question_type;
            private String user_headpic;
            private int user_id;
            private String user_name;
            private int delete_dialog;
            /**
             * Declared last and also read last in the Parcel constructor. A field added to this
             * class needs its read placed to match the order the Parcel was written in, not its
             * declaration order.
             */
            private String doc_headpic;

            public String getDoc_headpic() {
                return doc_headpic;
            }

            public void setDoc_headpic(String doc_headpic) {
                this.doc_headpic = doc_headpic;
            }

            public int getAll_choose() {
                return all_choose;
            }

            public void setAll_choose(int all_choose) {
                this.all_choose = all_choose;
            }

            public String getChoose_label() {
                return choose_label;
            }

            public void setChoose_label(String choose_label) {
                this.choose_label = choose_label;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getEvaluate_comment() {
                return evaluate_comment;
            }

            public void setEvaluate_comment(String evaluate_comment) {
                this.evaluate_comment = evaluate_comment;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getLast_score() {
                return last_score;
            }

            public void setLast_score(double last_score) {
                this.last_score = last_score;
            }

            public String getQuestion_detail() {
                return question_detail;
            }

            public void setQuestion_detail(String question_detail) {
                this.question_detail = question_detail;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public String getQuestion_type() {
                return question_type;
            }

            public void setQuestion_type(String question_type) {
                this.question_type = question_type;
            }

            public String getUser_headpic() {
                return user_headpic;
            }

            public void setUser_headpic(String user_headpic) {
                this.user_headpic = user_headpic;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getDelete_dialog() {
                return delete_dialog;
            }

            public void setDelete_dialog(int delete_dialog) {
                this.delete_dialog = delete_dialog;
            }

            /**
             * Reads sixteen values from the Parcel in a fixed order with no keys. Parcel reads are
             * positional, so both this order and each read's type must match what was written.
             * Swapping two reads of the same type, such as id and question_id, silently swaps
             * their values, while a read of the wrong type misaligns every value after it.
             */
            protected ListBean(Parcel in) {
                all_choose = in.readInt();
                // readString returns null where a null String was written, so any of the eleven
                // String fields read here can be null once construction finishes.
                choose_label = in.readString();
                create_time = in.readString();
                doctor_id = in.readString();
                doctor_name = in.readString();
                evaluate_comment = in.readString();
                id = in.readInt();
                // readDouble must line up with a double written at the same position. Reading it
                // where an int was written would also consume the next value's bytes.
                last_score = in.readDouble();
                question_detail = in.readString();
                question_id = in.readInt();
                question_type = in.readString();
                user_headpic = in.readString();
                user_id = in.readInt();
                user_name = in.readString();
                // delete_dialog is read after user_name and before doc_headpic. Moving this read
                // without changing the writer would shift the last two values.
                delete_dialog = in.readInt();
                doc_headpic= in.readString();
            }



        }
    }
}
