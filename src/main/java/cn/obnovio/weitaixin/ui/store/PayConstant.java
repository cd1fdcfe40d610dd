/*
 * Holds shared String keys, named for Intents, that pass hospital, location, equipment, doctor,
 * service, coupon and amount values between screens, plus int codes that tell selection results
 * apart. Every field is a compile-time constant, so it is inlined where used, and the sending and
 * reading sides must use the same key.
 */
package cn.obnovio.weitaixin.ui.store;

public class PayConstant {

    //医院id
    public static final String INTENT_HOSPITAL_ID = "intent_hospital_id";
    //区域id
    public static final String INTENT_CITY_ID = "intent_city_id";
    //城市id
    public static final String INTENT_CITY = "intent_city";
    //区域id
    public static final String INTENT_CITY_CODE = "intent_city_code";

    public static final String INTENT_PROVINCE_CODE = "intent_province_code";

    public static final String INTENT_HOSPITAL_NAME = "intent_hospital_name";

    public static final String INTENT_USER_ID = "intent_user_id";

    public static final String INTENT_HOSPITAL_ISSUPPORTAPP = "intent_hospital_issupportapp";

    public static final String INTENT_EQUIPMENT_RENTPRICE = "intent_equipment_rentprice";

    public static final String INTENT_EQUIPMENT_ISBEGINRENT = "intent_equipment_isbeginrent";

    /**
     * The key string is spelled differently from the constant's name, so reading this extra works
     * only through the constant, not through a literal typed from the name.
     */
    public static final String INTENT_EQUIPMENT_FOREGIFT = "intent_equipment_forgift";

    public static final String INTENT_DOCTOR_ID = "intent_doctor_id";

    //医生的头像
    public static final String INTENT_DOCTOR_HEADPIC = "intent_doctor_head_pic";

    public static final String INTENT_DOCTOR_NAME = "intent_doctor_name";

    public static final String INTENT_DOCTOR_OFFICE = "intent_doctor_office";

    public static final String INTENT_SERVICE_ID = "intent_service_id";

    public static final String INTENT_COUPON = "intent_coupon";

    public static final String INTENT_TOTAL_AMOUNT = "intent_total_amount";

    public static final int RESULT_CODE_SELECT_CITY = 0x00;

    public static final int RESULT_CODE_SELECT_HOSPITAL = 0x01;

    public static final int RESULT_CODE_SELECT_DOCTOR = 0x02;

    public static final int INTENT_ADDRESS = 0x03;

    public static final int SELECT_CITY = 0x01;

    /**
     * 0x3e8 is 1000 in decimal.
     */
    public static final int SELECT_COUPON = 0x3e8;


    public static final String INTETN_TOTAL_MONEY = "intent_total_money";
}
