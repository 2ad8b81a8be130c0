/*
 * Plain stand-in for the Baidu Mobads native feed SDK (com.baidu.mobad.feeds): the options of an
 * ad request.
 */
package com.baidu.mobad.feeds;

public final class RequestParameters {

    private RequestParameters() {
    }

    public static class Builder {

        /** How a downloading ad asks before it downloads; as no ad comes, nothing reads it. */
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        /**
         * The built object keeps no options, whereas the SDK's carries them into the request.
         */
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
