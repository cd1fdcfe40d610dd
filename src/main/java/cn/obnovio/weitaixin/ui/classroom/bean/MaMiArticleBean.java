/*
 * Data holders for an article page response. The outer MaMiArticleBean wraps a single DataBean
 * plus a message and a status. DataBean gathers a doctor listing, a pregnancy block with a
 * hospital id and an image, an entire GoodAnswerBean response, and four ArticleBean lists. Every
 * class stores values as given, with no validation. None of them overrides toString, so logging
 * them prints only class names and identity hashes.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

import java.util.List;


/**
 * Unlike GoodAnswerBean, this wrapper holds data as a single object, not a list. Before it is set,
 * data is null and status is 0.
 */
public class MaMiArticleBean {


    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The seven fields are independent and each may be null. Code rendering a page must null-check
     * each section separately, since filling one does not imply the others are present.
     */
    public static class DataBean {

        /**
         * Holds the doctor section. Its own code field is separate from the outer status.
         */
        private DockerListBean dockerList;
        private PregantModelBean pregantModel;
        /**
         * Holds a whole GoodAnswerBean with its own msg and status. Answer entries are reached
         * through getGoodAnswerBean().getData(), which may be null at either step.
         */
        private GoodAnswerBean goodAnswer;
        /**
         * articleList, hotArticleList, mustReadArticleList and taobaoArticleList share the
         * ArticleBean element type. They are kept as separate references, so one list object can
         * be assigned to several of them.
         */
        private List<ArticleBean> articleList;
        private List<ArticleBean> hotArticleList;
        private List<ArticleBean> mustReadArticleList;

        private List<ArticleBean> taobaoArticleList;

        public DockerListBean getDockerList() {
            return dockerList;
        }

        public void setDockerList(DockerListBean dockerList) {
            this.dockerList = dockerList;
        }

        public PregantModelBean getPregantModel() {
            return pregantModel;
        }

        public void setPregantModel(PregantModelBean pregantModel) {
            this.pregantModel = pregantModel;
        }


        public List<ArticleBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleBean> articleList) {
            this.articleList = articleList;
        }

        public List<ArticleBean> getHotArticleList() {
            return hotArticleList;
        }

        public void setHotArticleList(List<ArticleBean> hotArticleList) {
            this.hotArticleList = hotArticleList;
        }

        public List<ArticleBean> getMustReadArticleList() {
            return mustReadArticleList;
        }

        public void setMustReadArticleList(List<ArticleBean> mustReadArticleList) {
            this.mustReadArticleList = mustReadArticleList;
        }

        public List<ArticleBean> getTaobaoArticleList() {
            return taobaoArticleList;
        }

        public void setTaobaoArticleList(List<ArticleBean> taobaoArticleList) {
            this.taobaoArticleList = taobaoArticleList;
        }

        /**
         * The accessor pair is named GoodAnswerBean while the field is goodAnswer. Bean
         * introspection therefore reports a property goodAnswerBean, and code that reads fields
         * directly sees goodAnswer.
         */
        public GoodAnswerBean getGoodAnswerBean() {
            return goodAnswer;
        }

        public void setGoodAnswerBean(GoodAnswerBean goodAnswer) {
            this.goodAnswer = goodAnswer;
        }

        /**
         * Pairs an int hospital id, defaulting to 0, with an image string. Note the capitalized
         * hospitalId here against the lowercase hospitalid in ResultBean.
         */
        public static class PregantModelBean {

            private int hospitalId;
            private String pregantImg;

            public int getHospitalId() {
                return hospitalId;
            }

            public void setHospitalId(int hospitalId) {
                this.hospitalId = hospitalId;
            }

            public String getPregantImg() {
                return pregantImg;
            }

            public void setPregantImg(String pregantImg) {
                this.pregantImg = pregantImg;
            }
        }

        /**
         * Doctor listing with an int code, an int new-user flag and a list of ResultBean entries.
         * code and isNewUser read 0 when unset, and result reads null.
         */
        public static class DockerListBean {

            /**
             * Stored independently of MaMiArticleBean.status. Each must be checked on its own.
             */
            private int code;
            private int isNewUser;
            private List<ResultBean> result;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getIsNewUser() {
                return isNewUser;
            }

            public void setIsNewUser(int isNewUser) {
                this.isNewUser = isNewUser;
            }

            /**
             * Returns the stored list itself, so edits through it change this bean.
             */
            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            /**
             * One doctor entry, made of strings, ints, doubles, a boolean and several Object-typed
             * fields. Numeric fields default to 0 or 0.0 when absent, which is indistinguishable
             * from a real zero.
             */
            public static class ResultBean {

                private String degree;
                /**
                 * last_login_time, department, last_login_time_text, free_clinic_have_num and
                 * interest are typed Object. Each needs a runtime type check before use and may
                 * hold null.
                 */
                private Object last_login_time;
                private String hospital;
                /**
                 * Prices are doubles, so decimal amounts such as 0.1 are not stored exactly. Round
                 * or format before display, and avoid comparing prices with ==.
                 */
                private double free_clinic_price;
                private String avg_answer_time;
                private String headpic;
                private String territory_describe;
                /**
                 * Field named isJZ, read through isJZ() and written through setJZ. Bean
                 * introspection keeps the two leading capitals and names the property JZ.
                 */
                private boolean isJZ;
                private double preferential_price;
                private int doctor_id;
                private int free_clinic_limit;
                private double price;
                private String tag;
                /**
                 * Lowercase hospitalid, unlike PregantModelBean.hospitalId, so the two do not line
                 * up by name.
                 */
                private int hospitalid;
                private int free_clinic_num;
                /**
                 * Stored and returned as an int under this exact name.
                 */
                private int job_offie;
                private String work_time;
                private Object department;
                private Object last_login_time_text;
                private String job_title;
                private int is_ask;
                private double first_preferential;
                private int free_clinic;
                private int hospital_level;
                private String user_name;
                private Object free_clinic_have_num;
                private int first_ask_discounts;
                private int doctor_ask_number;
                private Object interest;
                /**
                 * Wildcard list. Elements read as Object, and only null can be added through this
                 * type.
                 */
                private List<?> labels;

                public Object getLast_login_time() {
                    return last_login_time;
                }

                public void setLast_login_time(Object last_login_time) {
                    this.last_login_time = last_login_time;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public int getIs_ask() {
                    return is_ask;
                }

                public void setIs_ask(int is_ask) {
                    this.is_ask = is_ask;
                }

                public int getJob_offie() {
                    return job_offie;
                }

                public void setJob_offie(int job_offie) {
                    this.job_offie = job_offie;
                }

                public double getFree_clinic_price() {
                    return free_clinic_price;
                }

                public void setFree_clinic_price(double free_clinic_price) {
                    this.free_clinic_price = free_clinic_price;
                }

                public String getHeadpic() {
                    return headpic;
                }

                public void setHeadpic(String headpic) {
                    this.headpic = headpic;
                }

                public double getPreferential_price() {
                    return preferential_price;
                }

                public void setPreferential_price(double preferential_price) {
                    this.preferential_price = preferential_price;
                }

                public int getDoctor_id() {
                    return doctor_id;
                }

                public void setDoctor_id(int doctor_id) {
                    this.doctor_id = doctor_id;
                }

                public int getFirst_ask_discounts() {
                    return first_ask_discounts;
                }

                public void setFirst_ask_discounts(int first_ask_discounts) {
                    this.first_ask_discounts = first_ask_discounts;
                }

                public int getFree_clinic_num() {
                    return free_clinic_num;
                }

                public void setFree_clinic_num(int free_clinic_num) {
                    this.free_clinic_num = free_clinic_num;
                }

                public Object getInterest() {
                    return interest;
                }

                public void setInterest(Object interest) {
                    this.interest = interest;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getTerritory_describe() {
                    return territory_describe;
                }

                public void setTerritory_describe(String territory_describe) {
                    this.territory_describe = territory_describe;
                }

                public int getDoctor_ask_number() {
                    return doctor_ask_number;
                }

                public void setDoctor_ask_number(int doctor_ask_number) {
                    this.doctor_ask_number = doctor_ask_number;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getHospital() {
                    return hospital;
                }

                public void setHospital(String hospital) {
                    this.hospital = hospital;
                }

                public Object getDepartment() {
                    return department;
                }

                public void setDepartment(Object department) {
                    this.department = department;
                }

                public Object getLast_login_time_text() {
                    return last_login_time_text;
                }

                public void setLast_login_time_text(Object last_login_time_text) {
                    this.last_login_time_text = last_login_time_text;
                }

                public String getJob_title() {
                    return job_title;
                }

                public void setJob_title(String job_title) {
                    this.job_title = job_title;
                }

                public Object getFree_clinic_have_num() {
                    return free_clinic_have_num;
                }

                public void setFree_clinic_have_num(Object free_clinic_have_num) {
                    this.free_clinic_have_num = free_clinic_have_num;
                }

                public String getDegree() {
                    return degree;
                }

                public void setDegree(String degree) {
                    this.degree = degree;
                }

                public int getHospital_level() {
                    return hospital_level;
                }

                public void setHospital_level(int hospital_level) {
                    this.hospital_level = hospital_level;
                }

                public String getAvg_answer_time() {
                    return avg_answer_time;
                }

                public void setAvg_answer_time(String avg_answer_time) {
                    this.avg_answer_time = avg_answer_time;
                }

                public double getFirst_preferential() {
                    return first_preferential;
                }

                public void setFirst_preferential(double first_preferential) {
                    this.first_preferential = first_preferential;
                }

                public int getHospitalid() {
                    return hospitalid;
                }

                public void setHospitalid(int hospitalid) {
                    this.hospitalid = hospitalid;
                }

                public int getFree_clinic() {
                    return free_clinic;
                }

                public void setFree_clinic(int free_clinic) {
                    this.free_clinic = free_clinic;
                }

                public int getFree_clinic_limit() {
                    return free_clinic_limit;
                }

                public void setFree_clinic_limit(int free_clinic_limit) {
                    this.free_clinic_limit = free_clinic_limit;
                }

                public String getWork_time() {
                    return work_time;
                }

                public void setWork_time(String work_time) {
                    this.work_time = work_time;
                }

                /**
                 * Hands back the stored wildcard list unchanged, so each element's type must be
                 * checked by the caller.
                 */
                public List<?> getLabels() {
                    return labels;
                }

                public void setLabels(List<?> labels) {
                    this.labels = labels;
                }

                public boolean isJZ() {
                    return isJZ;
                }

                /**
                 * The parameter name JZ differs from the field isJZ, so the assignment needs no
                 * this qualifier.
                 */
                public void setJZ(boolean JZ) {
                    isJZ = JZ;
                }
            }
        }


    }
}
