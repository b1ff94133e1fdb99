/* Stand-in for Sigmob's common-library device metadata: this machine has no OAID. */
package com.czhj.sdk.common;

public class ClientMetadata {
    private static final ClientMetadata instance = new ClientMetadata();

    public static ClientMetadata getInstance() {
        return instance;
    }

    public String getOAID() {
        return null;
    }
}
