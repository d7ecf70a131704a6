package app.analytics2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientInfo extends GeneratedMessageLite<ClientInfo, ClientInfo.Builder> implements MessageLiteOrBuilder {
    public static final ClientInfo DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser<ClientInfo> PARSER;
    public Internal.ProtobufList<ApiEvent> apis_ = emptyProtobufList();
    public String brokerId_ = "", terminalType_ = "", sessionId_ = "", appName_ = "", appVersion_ = "", appBuild_ = "", deviceId_ = "", deviceModel_ = "",
            deviceManufacturer_ = "", ip_ = "", osName_ = "", osVersion_ = "", browserName_ = "", browserVersion_ = "", userAgent_ = "", screenHeight_ = "",
            screenWidth_ = "", screenDensity_ = "";
    public long userref_;
    public int apiVersion_;

    public ClientInfo() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ClientInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0015\0\0\u0001\u0015\u0015\0\u0001\0\u0001\u0208\u0002\u0002\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u001b", new Object[]{"brokerId_", "userref_", "apiVersion_", "terminalType_", "sessionId_", "appName_", "appVersion_", "appBuild_", "deviceId_", "deviceModel_", "deviceManufacturer_", "ip_", "osName_", "osVersion_", "browserName_", "browserVersion_", "userAgent_", "screenHeight_", "screenWidth_", "screenDensity_", "apis_", ApiEvent.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ClientInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClientInfo, Builder> implements MessageLiteOrBuilder {

        public final void addApis(ApiEvent value) {
            copyOnWrite();
            ClientInfo instance = this.instance;
            Internal.ProtobufList<ApiEvent> apis = instance.apis_;
            if (!apis.isModifiable()) {
                instance.apis_ = GeneratedMessageLite.mutableCopy(apis);
            }
            instance.apis_.add(value);
        }

        // The remaining builder methods only copy the message on write; no value is stored.
        public final void clearBrokerId() {
            copyOnWrite();
        }

        public final void clearUserref() {
            copyOnWrite();
        }

        public final void setBrokerId(String str) {
            copyOnWrite();
        }

        public final void clearApiVersion() {
            copyOnWrite();
        }

        public final void setUserref(String str) {
            copyOnWrite();
        }

        public final void setApiVersion(String str) {
            copyOnWrite();
        }

        public final void setTerminalType(String str) {
            copyOnWrite();
        }

        public final void setSessionId(String str) {
            copyOnWrite();
        }

        public final void setAppName(String str) {
            copyOnWrite();
        }

        public final void setAppVersion(String str) {
            copyOnWrite();
        }

        public final void setAppBuild(String str) {
            copyOnWrite();
            str.getClass();
        }

        public final void setDeviceId(String str) {
            copyOnWrite();
            str.getClass();
        }

        public final void setDeviceModel(String str) {
            copyOnWrite();
            str.getClass();
        }

        public final void setDeviceManufacturer(String str) {
            copyOnWrite();
        }

        public final void setIp(String str) {
            copyOnWrite();
        }

        public final void clearIp() {
            copyOnWrite();
        }

        public Builder() {
            super(ClientInfo.DEFAULT_INSTANCE);
        }
    }

    static {
        ClientInfo defaultInstance = new ClientInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ClientInfo.class, defaultInstance);
    }
}
