package app.analytics2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ApiEvent extends GeneratedMessageLite<ApiEvent, ApiEvent.ApiEventBuilder> implements MessageLiteOrBuilder {
  public static volatile DefaultInstanceBasedParser PARSER;
  public static final ApiEvent DEFAULT_INSTANCE = new ApiEvent();
  public int apiOneofCase_ = 0;
  public Object apiOneof_;
  public long createTime_;

  static {
    registerDefaultInstance(ApiEvent.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new ApiEvent();
      case NEW_BUILDER:
        return new ApiEventBuilder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
          "apiOneof_", 
          "apiOneofCase_", 
          "createTime_", 
          ClientContext.class, 
          ScreenEvent.class, 
          TrackEvent.class, 
          QueryEvent.class, 
        };
        String info =
            "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<" +
            "\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return (Object) DEFAULT_INSTANCE;
      case GET_PARSER:
        DefaultInstanceBasedParser parser = ApiEvent.PARSER;
        
        if (parser == null) {
          synchronized (ApiEvent.class) {
            parser = ApiEvent.PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              ApiEvent.PARSER = parser;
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
  public static final class ApiEventBuilder extends Builder<ApiEvent, ApiEventBuilder> implements MessageLiteOrBuilder {
    public ApiEventBuilder() {
      super(DEFAULT_INSTANCE);
    }

    // Only makes the instance writable; no field is reset here.
    public final void clearApiOneof() {
      copyOnWrite();
    }

    public final void setScreen(ScreenEvent.ScreenEventBuilder value) {
      copyOnWrite();
      ScreenEvent screen = value.build();
      if (screen == null) {
        throw new NullPointerException();
      }
      instance.apiOneof_ = screen;
      // ApiOneofCase.SCREEN
      instance.apiOneofCase_ = 3;
    }

    public final void setTrack(TrackEvent.TrackEventBuilder value) {
      copyOnWrite();
      TrackEvent track = value.build();
      if (track == null) {
        throw new NullPointerException();
      }
      instance.apiOneof_ = track;
      // ApiOneofCase.TRACK
      instance.apiOneofCase_ = 4;
    }
  }

  public static enum ApiOneofCase {
    IDENTIFY(2),
    SCREEN(3),
    TRACK(4),
    QUERY(5),
    APIONEOF_NOT_SET(0);
    private final int value;
  
    private ApiOneofCase(int value) {
      this.value = value;
    }

    @Deprecated
    public static ApiOneofCase valueOf(int value) {
      return forNumber(value);
    }
  
    public static ApiOneofCase forNumber(int value) {
      switch (value) {
        case 2: return IDENTIFY;
        case 3: return SCREEN;
        case 4: return TRACK;
        case 5: return QUERY;
        case 0: return APIONEOF_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

}
