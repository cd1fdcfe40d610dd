/*
 * Decodes 4-bit ADPCM voice data into arrays of 200 samples and unpacks groups of 10-bit values
 * packed into bytes, with hex-string helpers for raw data. anylyseData keeps its step index and
 * predicted sample in static fields, so each call carries on from the previous one and every
 * caller shares that state. anylyseData3 takes its starting state from the input instead and keeps
 * everything local. Both decoders read sampleCount input elements and write two outputs per
 * element, high nibble first.
 */
package cn.garrerix.bluetooth.utils;

/**
 * ADPCM 解码算法
 * 
 */
public class VoiceCodeUtils
{

    /**
     * // Intel ADPCM step variation table
     */
    private static int[]      indexTable = { -1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8 };

    /**
     * IMA ADPCM step sizes, looked up by step index; anylyseData keeps the index within 0..88 and
     * anylyseData3 within 0..52.
     */
    private static int[]      stepTable  = {
                                             7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50,
                                             55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
                                             337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552,
                                             1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484,
                                             7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385,
                                             24623, 27086, 29794, 32767 };

    /**
     * current step
     */
    private static int        stepIndex  = 0;

    /**
     * Predicted sample
     */

    private static int        predictor  = 0;

    /**
     * Input elements read per decode call; at two nibbles each, 100 fills the 200-element output
     * exactly, so a larger value would overrun outDatas.
     */
    private static int        sampleCount= 100;

    /**
     * 解码算法，步长索引和预测值在多次调用之间保留
     * 
     * @param input 每个元素含两个4位的ADPCM数据
     * @param i 输出数据的倍数
     * @return 解码后的200个数据
     */
    public static int[] anylyseData(int[] input, double i)
    {
        int[] outDatas = new int[200];
        int index = 0;

        int step, diff;
        // Each nibble is decoded with the step loaded before that nibble moved stepIndex; the new
        // step is loaded only after the predictor update.
        step = stepTable[stepIndex];
        int tempInt;
        for (int ii = 0; ii < sampleCount; ii++)
        {
            int tempData = input[ii];
            for (int j = 0; j < 2; ++j)
            {
                // 高4位在前，所以先计算高4位
                if (j == 0)
                {
                    // 对tempData 右移4位,最终得到高4位的data
                    tempInt = (tempData >> 4) & 0xf;
                }
                else
                {
                    // 如果是计算后面的数据，那么就取低4位数据即可
                    tempInt = tempData & 0xf;
                }
                stepIndex += indexTable[tempInt];
                if (stepIndex < 0)
                    stepIndex = 0;
                else if (stepIndex > 88)
                    stepIndex = 88;

                /* Calculation predicted sample */
                diff = step >> 3;

                int temp = tempInt & 8; // 取出tempInt中最高位

                if ((tempInt & 4) > 0){
                    // Example with step 7 and nibble 0x5: diff starts at 7>>3 = 0, the 4 bit adds
                    // 7 and the 1 bit adds 7>>2 = 1, so diff = 8. The sign bit is clear, so the
                    // predictor rises by 8, and stepIndex moves by indexTable[5] = 4.
                    diff += step;
                }
                if ((tempInt & 2) > 0){
                    diff += step >> 1;
                }
                if ((tempInt & 1) > 0){
                    diff += step >> 2;
                }
                if(temp!=0){
                    predictor-=diff;
                    if(predictor<-32768)
                        predictor = -32768;
                }else{
                    predictor+=diff;
                    if(predictor > 32767)
                        predictor = 32767;
                }

                /* Load next step*/
                step = stepTable[stepIndex];
                short tmp;
                // The signed predictor is shifted up by 512, capped at 1023 and floored at 0,
                // giving a 10-bit value; >>2 brings it to 0..255 before it is scaled by i. For
                // example, a predictor of 0 gives 512, then 128, then 128*i.
                tmp = (short) Math.min(predictor + 512, 1023);
                
                if (tmp > 1023)
                    tmp = 1023;
                if (tmp < 0)
                    tmp = 0;
                outDatas[index++] = (short) (((tmp >> 2) * i));
            }
        }
        return outDatas;
    }

    /**10bit
     * 
     * @param input 前100个元素为ADPCM数据，第101至103个元素为初始步长索引和初始采样值
     * @param i 输出数据的倍数
     * @return 解码后的200个数据
     */
    public static int[] anylyseData3(int[] input, double i)
    {
        int[] outDatas = new int[200];
        int index = 0;
        
        // input must hold at least 104 elements. The low byte of input[101] is the starting step
        // index, clamped to 52. input[102] and input[103] are the low and high bytes of the
        // starting sample, so 0x10 and 0x02 give 0x0210 = 528.
        int len = input[101];
        int firstAndSec1 = input[102];
        int firstAndSec2 = input[103];

        int index1 = len & 0xff;
        if (index1 < 0)
            index1 = 0;
        else if (index1 > 52)
            index1 = 52;
        int first1 = firstAndSec1 & 0xff;
        int first = first1;
        int sec1 = firstAndSec2 & 0xff;
        int second = sec1;
        int preSample = ((second << 8) + first);
        
        int step, diff, step_index = index1;
        step = stepTable[step_index];
        int tempInt;
        for (int ii = 0; ii < sampleCount; ii++)
        {
            int tempData =input[ii];
            for (int j = 0; j < 2; ++j)
            {
                if (j == 0)
                {
                    tempInt = (tempData >> 4) & 0xf;
                }
                else
                {
                    tempInt = tempData & 0xf;
                }
                step_index += indexTable[tempInt];
                if (step_index < 0)
                    step_index = 0;
                else if (step_index > 52)
                    step_index = 52;

                /* Calculation predicted sample */
                diff = step >> 3;
                
                int temp = tempInt & 8; // 取出tempInt中最高位
                
                if ((tempInt & 4) > 0){
                    diff += step;
                }
                if ((tempInt & 2) > 0){
                    diff += step >> 1;
                }
                if ((tempInt & 1) > 0){
                    diff += step >> 2;
                }
                

                // Unlike anylyseData, the sample is kept directly in 0..1023 with no 512 offset,
                // so a set sign bit lowers it toward a floor of 0.
                if(temp!=0){
                    preSample-=diff;
                    if(preSample < 0)
                        preSample = 0;
                }else{
                    preSample+=diff;
                    if(preSample > 1023)
                        preSample = 1023;
                }
                
                /* Load next step*/
                step = stepTable[step_index];
                short tmp = (short) (preSample);
                tmp = (short) (tmp >> 2);
                outDatas[index++] = (short) ((tmp * i));
            }
        }
        return outDatas;
    }

    
    /**
     * 将64组、每组5个字节的数据解析成256个数据
     * 
     * @param datas 原始数据
     * @return 解析后的数据
     */
    public static int[] analysePackage(int[] datas)
    {
        int[] group = new int[5];
        int[] result = new int[256];
        // 64组，每组5个字节解出4个数据
        for (int i = 0; i < 64; i++)
        {
            // datas must hold at least 320 elements (64 groups of 5); group i fills result[i*4]
            // through result[i*4+3].
            group[0] = datas[i * 5];
            group[1] = datas[i * 5 + 1];
            group[2] = datas[i * 5 + 2];
            group[3] = datas[i * 5 + 3];
            group[4] = datas[i * 5 + 4];
            int[] pak = analyseByte(group);
            System.arraycopy(pak, 0, result, i * 4, 4);
        }
        return result;
    }

    // 从5个字节中分解出4个数据，第5个字节每2位是前4个字节对应数据的高位
    public static int[] analyseByte(int[] src)
    {
        int[] ret = new int[4];
        int b = 0;
        for (int i = 0; i < 4; i++)
        {
            // The fifth byte's bit pairs are used from the top down: i = 0 takes bits 7-6 and i =
            // 3 takes bits 1-0. Example: src[4] = 0xC0 and src[0] = 0x10 give (3<<8) + 16 = 784,
            // and 784>>2 = 196. src[i] is added without masking, so it is expected to be in
            // 0..255.
            b = (src[4] >> (8 - 2 * (i + 1)) & 3) << 8;
            ret[i] = (b + src[i]) >> 2;
        }
        return ret;
    }

    /**
     * Writes each element's low byte as two lowercase hex digits, each preceded by a space, so
     * {10, 255} becomes " 0a ff"; an empty array gives an empty string.
     */
    private static String intsToHex(int[] srcs)
    {
        String result = "";
        for (int i = 0; i < srcs.length; i++)
        {
            int v = srcs[i] & 0xff;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1)
            {
                hv = "0" + hv;
            }
            result += " " + hv;
        }
        return result;
    }
    
    /**
     * Uses the same format as intsToHex; masking with 0xff first turns negative bytes into 0..255,
     * so (byte) -1 prints as " ff".
     */
    public static String byte2hex(byte[] srcs)
    {
        String result = "";
        for (int i = 0; i < srcs.length; i++)
        {
            int v = srcs[i] & 0xff;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1)
            {
                hv = "0" + hv;
            }
            result += " " + hv;
        }
        return result;
    }
}
