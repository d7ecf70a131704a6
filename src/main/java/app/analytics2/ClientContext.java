package app.analytics2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientContext extends GeneratedMessageLite<ClientContext, ClientContext.ClientContextBuilder> implements MessageLiteOrBuilder {
  public static volatile DefaultInstanceBasedParser PARSER;
  public static final ClientContext DEFAULT_INSTANCE = new ClientContext();

  static {
    registerDefaultInstance(ClientContext.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new ClientContext();
      case NEW_BUILDER:
        return new ClientContextBuilder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
          "system_",
          "role_",
          "accounts",
        };
        String info =
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u021a";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return (Object) DEFAULT_INSTANCE;
      case GET_PARSER:
        DefaultInstanceBasedParser parser = ClientContext.PARSER;
        
        if (parser == null) {
          synchronized (ClientContext.class) {
            parser = ClientContext.PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              ClientContext.PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        
        return null;
      default:
    }
    throw new UnsupportedOperationException();
  }
  public static final class ClientContextBuilder extends Builder<ClientContext, ClientContextBuilder> implements MessageLiteOrBuilder {
    public ClientContextBuilder(GeneratedMessageLite defaultInstance) {
      super((ClientContext) defaultInstance);
    }

  }

  private String system_ = "";
  private String role_ = "";
  public final Internal.ProtobufList<String> accounts = GeneratedMessageLite.emptyProtobufList();

}
