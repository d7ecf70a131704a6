package app.analytics2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringMapEntry extends GeneratedMessageLite<StringMapEntry, StringMapEntry.StringMapEntryBuilder> implements MessageLiteOrBuilder {
  public static volatile DefaultInstanceBasedParser PARSER;
  private String key_ = "";
  private String value_ = "";
  public static final StringMapEntry DEFAULT_INSTANCE = new StringMapEntry();

  static {
    registerDefaultInstance(StringMapEntry.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new StringMapEntry();
      case NEW_BUILDER:
        return new StringMapEntryBuilder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
          "key_",
          "value_",
        };
        String info =
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return (Object) DEFAULT_INSTANCE;
      case GET_PARSER:
        DefaultInstanceBasedParser parser = StringMapEntry.PARSER;
        
        if (parser == null) {
          synchronized (StringMapEntry.class) {
            parser = StringMapEntry.PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              StringMapEntry.PARSER = parser;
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
  public static final class StringMapEntryBuilder extends Builder<StringMapEntry, StringMapEntryBuilder> implements MessageLiteOrBuilder {
    public StringMapEntryBuilder(GeneratedMessageLite defaultInstance) {
      super((StringMapEntry) defaultInstance);
    }

  }

}
