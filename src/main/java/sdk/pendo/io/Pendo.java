package sdk.pendo.io;

import java.util.Map;

import sdk.pendo.io.sdk.xamarin.XamarinBridge;

/**
 * The SDK's public types that PendoCore takes in, written from PendoCore's and NetworkClient's calls:
 * the options (environment, debug mode, the Xamarin bridge, app analytics switch) and the init parameters
 * (visitor, account, their data, the phases callback and the options).
 */
public final class Pendo {

    private Pendo() {
    }

    public static class PendoOptions {
        public String mEnvironment;
        public boolean mDebugModeEnabled;
        public XamarinBridge mXamarinBridge;
        public boolean mDisableAppAnalytics;
        public boolean mEnableAutoSessionEndDetection;

        public String getEnvironment() {
            return mEnvironment;
        }

        public PendoOptions setEnvironment(String environment) {
            mEnvironment = environment;
            return this;
        }

        public boolean isDebugModeEnabled() {
            return mDebugModeEnabled;
        }

        public PendoOptions setDebugModeEnabled(boolean enabled) {
            mDebugModeEnabled = enabled;
            return this;
        }

        public XamarinBridge getXamarinBridge() {
            return mXamarinBridge;
        }

        public PendoOptions setXamarinBridge(XamarinBridge bridge) {
            mXamarinBridge = bridge;
            return this;
        }

        public boolean getEnableAutoSessionEndDetection() {
            return mEnableAutoSessionEndDetection;
        }

        public PendoOptions setDisableAppAnalytics(boolean disable) {
            mDisableAppAnalytics = disable;
            return this;
        }
    }

    public static class PendoInitParams {
        private String visitorId;
        private String accountId;
        private Map<String, Object> visitorData;
        private Map<String, Object> accountData;
        private PendoPhasesCallbackInterface callbackInterface;
        private PendoOptions pendoOptions;

        public String getVisitorId() {
            return visitorId;
        }

        public PendoInitParams setVisitorId(String visitorId) {
            this.visitorId = visitorId;
            return this;
        }

        public String getAccountId() {
            return accountId;
        }

        public PendoInitParams setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Map<String, Object> getVisitorData() {
            return visitorData;
        }

        public PendoInitParams setVisitorData(Map<String, Object> visitorData) {
            this.visitorData = visitorData;
            return this;
        }

        public Map<String, Object> getAccountData() {
            return accountData;
        }

        public PendoInitParams setAccountData(Map<String, Object> accountData) {
            this.accountData = accountData;
            return this;
        }

        public PendoPhasesCallbackInterface getCallbackInterface() {
            return callbackInterface;
        }

        public PendoInitParams setCallbackInterface(PendoPhasesCallbackInterface callbackInterface) {
            this.callbackInterface = callbackInterface;
            return this;
        }

        public PendoOptions getPendoOptions() {
            return pendoOptions;
        }

        public PendoInitParams setPendoOptions(PendoOptions pendoOptions) {
            this.pendoOptions = pendoOptions;
            return this;
        }
    }
}
