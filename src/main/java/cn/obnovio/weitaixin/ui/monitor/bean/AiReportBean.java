/*
 * Holds a response made of an int status, a text message and a nested DataBean payload, with plain
 * getters and setters and no other logic. Nothing here validates or converts values, so whatever
 * fills the bean decides their content. Unset fields keep the Java defaults: 0 for status and null
 * for the message and the payload.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

public class AiReportBean {
    private int status;
    private String msg;
    /**
     * This may be null if no payload was set, so callers should check it before they read any
     * DataBean field.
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
     * Payload of ten String fields, each with its own getter and setter. Because every field is a
     * String, a caller that needs a value as a number must parse it itself. A field that was never
     * set comes back as null rather than an empty string.
     */
    public static class DataBean {
        private String baseline;
        private String accNum;
        private String decNum;
        private String cotoNum;
        private String guidance;
        private String aiResult;
        private String baselineVariation;
        private String imgUrl;
        private String prompt;
        private String fetalMovementsNum;

        public String getFetalMovementsNum() {
            return fetalMovementsNum;
        }

        public void setFetalMovementsNum(String fetalMovementsNum) {
            this.fetalMovementsNum = fetalMovementsNum;
        }

        public String getBaselineVariation() {
            return baselineVariation;
        }

        public void setBaselineVariation(String baselineVariation) {
            this.baselineVariation = baselineVariation;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getAiResult() {
            return aiResult;
        }

        public void setAiResult(String aiResult) {
            this.aiResult = aiResult;
        }

        public String getBaseline() {
            return baseline;
        }

        public void setBaseline(String baseline) {
            this.baseline = baseline;
        }

        public String getAccNum() {
            return accNum;
        }

        public void setAccNum(String accNum) {
            this.accNum = accNum;
        }

        public String getDecNum() {
            return decNum;
        }

        public void setDecNum(String decNum) {
            this.decNum = decNum;
        }

        public String getCotoNum() {
            return cotoNum;
        }

        public void setCotoNum(String cotoNum) {
            this.cotoNum = cotoNum;
        }

        public String getGuidance() {
            return guidance;
        }

        public void setGuidance(String guidance) {
            this.guidance = guidance;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }
    }
}
