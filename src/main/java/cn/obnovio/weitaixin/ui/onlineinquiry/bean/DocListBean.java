/*
 * Carries one page of doctor entries together with an int code and an isNewUser value, and lets
 * the whole tree travel between Android components inside a Parcel. The nesting is DocListBean,
 * then ResultBean with paging counters, a typeslector value and a list of ListBean, then ListBean
 * with one doctor's profile text, prices, free-consultation counters and a list of LabelsBean.
 * Each level writes its fields in writeToParcel and reads them back in its Parcel constructor in
 * exactly the same sequence. Each level also exposes a static CREATOR that Parcel uses to rebuild
 * it. Apart from that the classes only store values: no getter or setter checks or converts
 * anything.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top of the tree. Its only constructor takes a Parcel, so code outside this package and its
 * subclasses gets an instance through CREATOR.createFromParcel rather than building an empty one.
 */
public class DocListBean implements Parcelable {

    private int code;
    private ResultBean result;
    /**
     * Parcelled after result, so the byte sequence is code, result, isNewUser. It stays 0 until
     * set.
     */
    private int isNewUser;

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * One page of doctors. The paging counters are stored exactly as set: nothing here checks that
     * list holds page_size entries or that curr_page stays within total_page. Like its parent, it
     * has only a Parcel constructor.
     */
    public static class ResultBean implements Parcelable {

        private int curr_page;
        private int page_size; // 分页大小
        private int total_count; // 总行数
        private int total_page;// 总页数
        private int typeslector;   //0-选人界面，1-选想问的问题界面


        public int getTypeslector() {
            return typeslector;
        }

        public void setTypeslector(int typeslector) {
            this.typeslector = typeslector;
        }

        /**
         * Declared after the getters but parcelled last, after the five ints. A null list comes
         * back as null and an empty one as an empty list, because writeTypedList records -1 for
         * null and createTypedArrayList turns -1 back into null.
         */
        private List<ListBean> list;

        public int getCurr_page() {
            return curr_page;
        }

        public void setCurr_page(int curr_page) {
            this.curr_page = curr_page;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One doctor's entry. The money values (first_preferential, price, preferential_price,
         * free_clinic_price) are doubles, and the flags and counters are ints. Its only
         * constructor reads a Parcel.
         */
        public static class ListBean implements Parcelable {

            /**
             * Prints all 24 fields. labels goes through List.toString, and because LabelsBean does
             * not override toString, each label shows as its class name and hash rather than its
             * contents.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "avg_answer_time='" + avg_answer_time + '\'' +
                        ", degree='" + degree + '\'' +
                        ", doctor_id=" + doctor_id +
                        ", first_ask_discounts=" + first_ask_discounts +
                        ", first_preferential=" + first_preferential +
                        ", headpic='" + headpic + '\'' +
                        ", hospital='" + hospital + '\'' +
                        ", hospitalid=" + hospitalid +
                        ", is_ask=" + is_ask +
                        ", job_title='" + job_title + '\'' +
                        ", price=" + price +
                        ", territory_describe='" + territory_describe + '\'' +
                        ", user_name='" + user_name + '\'' +
                        ", work_time='" + work_time + '\'' +
                        ", hospital_level=" + hospital_level +
                        ", labels=" + labels +
                        ", preferential_price=" + preferential_price +
                        ", tag='" + tag + '\'' +
                        ", last_login_time_text='" + last_login_time_text + '\'' +
                        ", free_clinic_limit=" + free_clinic_limit +
                        ", free_clinic_have_num=" + free_clinic_have_num +
                        ", last_login_time='" + last_login_time + '\'' +
                        ", free_clinic_price=" + free_clinic_price +
                        ", free_clinic_num=" + free_clinic_num +
                        '}';
            }

            private String tag;
            private String last_login_time_text;

            private int free_clinic_limit; //免费咨询次数限制

            private int free_clinic_have_num;    //剩余免费咨询次数

            private String last_login_time;

            private String avg_answer_time;
            private String degree;
            private int doctor_id;
            private int first_ask_discounts;
            private double first_preferential;
            private String headpic;
            private String hospital;
            private int hospitalid;
            private int is_ask;
            private String job_title;
            private double price;
            private String territory_describe;
            private String user_name;
            private String work_time;
            private int hospital_level;
            private double preferential_price;
            private int free_clinic_num;
            private double free_clinic_price;
            private List<LabelsBean> labels;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public double getFree_clinic_price() {
                return free_clinic_price;
            }

            public void setFree_clinic_price(double free_clinic_price) {
                this.free_clinic_price = free_clinic_price;
            }

            public int getFree_clinic_num() {
                return free_clinic_num;
            }

            public void setFree_clinic_num(int free_clinic_num) {
                this.free_clinic_num = free_clinic_num;
            }

            /**
             * Reads the fields in the order writeToParcel writes them, which matches neither the
             * declaration order nor the toString order. A Parcel stores values back to back with
             * no names, so every read must match the write at the same position. For example,
             * reading labels before hospital_level would take the int hospital_level as the list's
             * element count, and every later value would be misread.
             */
            protected ListBean(Parcel in) {
                last_login_time_text = in.readString();
                last_login_time = in.readString();
                free_clinic_limit = in.readInt();
                free_clinic_have_num = in.readInt();
                free_clinic_num = in.readInt();
                free_clinic_price = in.readDouble();
                tag = in.readString();
                avg_answer_time = in.readString();
                degree = in.readString();
                doctor_id = in.readInt();
                first_ask_discounts = in.readInt();
                first_preferential = in.readDouble();
                headpic = in.readString();
                hospital = in.readString();
                hospitalid = in.readInt();
                is_ask = in.readInt();
                job_title = in.readString();
                price = in.readDouble();
                territory_describe = in.readString();
                user_name = in.readString();
                work_time = in.readString();
                hospital_level = in.readInt();
                // createTypedArrayList first reads the element count and returns null when it is
                // -1. Otherwise it builds an ArrayList and rebuilds each element with
                // LabelsBean.CREATOR.
                labels = in.createTypedArrayList(LabelsBean.CREATOR);
                preferential_price = in.readDouble();
            }

            /**
             * Parcel looks up this public static CREATOR field to rebuild ListBean objects,
             * including for the typed list inside ResultBean. newArray only allocates an array of
             * nulls of the requested size.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getLast_login_time_text() {
                return last_login_time_text;
            }

            public void setLast_login_time_text(String last_login_time_text) {
                this.last_login_time_text = last_login_time_text;
            }

            public int getFree_clinic_limit() {
                return free_clinic_limit;
            }

            public void setFree_clinic_limit(int free_clinic_limit) {
                this.free_clinic_limit = free_clinic_limit;
            }

            public int getFree_clinic_have_num() {
                return free_clinic_have_num;
            }

            public void setFree_clinic_have_num(int free_clinic_have_num) {
                this.free_clinic_have_num = free_clinic_have_num;
            }

            public String getLast_login_time() {
                return last_login_time;
            }

            public void setLast_login_time(String last_login_time) {
                this.last_login_time = last_login_time;
            }

            public String getAvg_answer_time() {
                return avg_answer_time;
            }

            public void setAvg_answer_time(String avg_answer_time) {
                this.avg_answer_time = avg_answer_time;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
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

            public double getFirst_preferential() {
                return first_preferential;
            }

            public void setFirst_preferential(double first_preferential) {
                this.first_preferential = first_preferential;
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

            public int getHospitalid() {
                return hospitalid;
            }

            public void setHospitalid(int hospitalid) {
                this.hospitalid = hospitalid;
            }

            public int getIs_ask() {
                return is_ask;
            }

            public void setIs_ask(int is_ask) {
                this.is_ask = is_ask;
            }

            public String getJob_title() {
                return job_title;
            }

            public void setJob_title(String job_title) {
                this.job_title = job_title;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPreferential_price() {
                return preferential_price;
            }

            public void setPreferential_price(double preferential_price) {
                this.preferential_price = preferential_price;
            }

            public String getTerritory_describe() {
                return territory_describe;
            }

            public void setTerritory_describe(String territory_describe) {
                this.territory_describe = territory_describe;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getWork_time() {
                return work_time;
            }

            public void setWork_time(String work_time) {
                this.work_time = work_time;
            }

            public int getHospital_level() {
                return hospital_level;
            }

            public void setHospital_level(int hospital_level) {
                this.hospital_level = hospital_level;
            }

            public List<LabelsBean> getLabels() {
                return labels;
            }

            public void setLabels(List<LabelsBean> labels) {
                this.labels = labels;
            }

            /**
             * One label attached to a doctor entry, with five fields. Unlike the types that
             * enclose it, it also has a public no-argument constructor, so it can be built
             * directly and filled through setters.
             */
            public static class LabelsBean implements Parcelable {

                private String create_time;
                private int doctor_id;
                private int id;
                private String label_name;
                private String update_time;

                /**
                 * Reads create_time, doctor_id, id, label_name and update_time: the same five
                 * values, in the same order, that writeToParcel below writes.
                 */
                public LabelsBean(Parcel in) {
                    create_time = in.readString();
                    doctor_id = in.readInt();
                    id = in.readInt();
                    label_name = in.readString();
                    update_time = in.readString();
                }

                /**
                 * Leaves the three strings null and both ints 0 until the setters run.
                 */
                public LabelsBean() {

                }

                public static final Creator<LabelsBean> CREATOR = new Creator<LabelsBean>() {
                    @Override
                    public LabelsBean createFromParcel(Parcel in) {
                        return new LabelsBean(in);
                    }

                    @Override
                    public LabelsBean[] newArray(int size) {
                        return new LabelsBean[size];
                    }
                };

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public int getDoctor_id() {
                    return doctor_id;
                }

                public void setDoctor_id(int doctor_id) {
                    this.doctor_id = doctor_id;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getLabel_name() {
                    return label_name;
                }

                public void setLabel_name(String label_name) {
                    this.label_name = label_name;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                /**
                 * Returns 0 because no field holds a file descriptor. The same holds for every
                 * describeContents in this file.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes in the order the Parcel constructor above expects. flags goes unused here
                 * because no field is itself Parcelable.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(create_time);
                    dest.writeInt(doctor_id);
                    dest.writeInt(id);
                    dest.writeString(label_name);
                    dest.writeString(update_time);
                }
            }


            @Override
            public int describeContents() {
                return 0;
            }

            // Written in the same order as ListBean(Parcel) reads
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The first six writes are two strings, three ints and one double. ListBean's
                // constructor must read exactly those types in these positions, because Parcel
                // puts no type tags on primitives that would catch a mismatch.
                dest.writeString(last_login_time_text);
                dest.writeString(last_login_time);
                dest.writeInt(free_clinic_limit);
                dest.writeInt(free_clinic_have_num);
                dest.writeInt(free_clinic_num);
                dest.writeDouble(free_clinic_price);
                dest.writeString(tag);
                dest.writeString(avg_answer_time);
                dest.writeString(degree);
                dest.writeInt(doctor_id);
                dest.writeInt(first_ask_discounts);
                dest.writeDouble(first_preferential);
                dest.writeString(headpic);
                dest.writeString(hospital);
                dest.writeInt(hospitalid);
                dest.writeInt(is_ask);
                dest.writeString(job_title);
                dest.writeDouble(price);
                dest.writeString(territory_describe);
                dest.writeString(user_name);
                dest.writeString(work_time);
                dest.writeInt(hospital_level);
                // writeTypedList writes the element count, or -1 when labels is null, then writes
                // each element through LabelsBean.writeToParcel. It does not record the class name
                // that writeParcelable would add, which is why the reading side names
                // LabelsBean.CREATOR itself.
                dest.writeTypedList(labels);
                // Sits after the variable-length labels block on both sides, so it is found only
                // if the list is read back in full first.
                dest.writeDouble(preferential_price);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes five ints, then the doctor list as a typed list. ResultBean(Parcel) below mirrors
         * this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(curr_page);
            dest.writeInt(page_size);
            dest.writeInt(total_count);
            dest.writeInt(total_page);
            dest.writeInt(typeslector);
            dest.writeTypedList(list);
        }

        protected ResultBean(Parcel in) {
            curr_page = in.readInt();
            page_size = in.readInt();
            total_count = in.readInt();
            total_page = in.readInt();
            typeslector = in.readInt();
            // Each ListBean is rebuilt by ListBean.CREATOR, which in turn reads its nested labels,
            // so this single call restores the whole doctor list.
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        /**
         * readParcelable in DocListBean looks this up after it resolves the class name that
         * writeParcelable recorded.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, then result, then isNewUser. The constructor below reads them in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // Unlike the typed lists, writeParcelable records result's class name before its contents
        // and writes a null marker when result is null. It also passes flags on to
        // ResultBean.writeToParcel.
        dest.writeParcelable(result, flags);
        dest.writeInt(isNewUser);
    }

    protected DocListBean(Parcel in) {
        code = in.readInt();
        // The class loader resolves the class name that writeParcelable wrote. ResultBean's own
        // loader can find this app's class, and a null written on the other side comes back as
        // null.
        result = in.readParcelable(ResultBean.class.getClassLoader());
        isNewUser = in.readInt();
    }

    /**
     * Entry point Parcel uses to rebuild the whole tree. It reads code, then ResultBean with its
     * doctors and their labels, then isNewUser.
     */
    public static final Creator<DocListBean> CREATOR = new Creator<DocListBean>() {
        @Override
        public DocListBean createFromParcel(Parcel in) {
            return new DocListBean(in);
        }

        @Override
        public DocListBean[] newArray(int size) {
            return new DocListBean[size];
        }
    };
}
