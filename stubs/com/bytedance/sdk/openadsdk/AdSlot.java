/*
 * Stand-in for CSJ's ad request (com.bytedance.sdk.openadsdk.AdSlot): the code (placement) id.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Only the code id is kept here, unlike CSJ's builder, which also takes settings such as
     * setImageAcceptedSize and setAdCount.
     */
    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
