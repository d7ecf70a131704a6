package app.analytics2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;

import java.util.List;
import java.util.Map;

public final class ScreenEvent extends GeneratedMessageLite<ScreenEvent, ScreenEvent.ScreenEventBuilder> implements MessageLiteOrBuilder {
  public static volatile DefaultInstanceBasedParser PARSER;
  public static final ScreenEvent DEFAULT_INSTANCE = new ScreenEvent();

  static {
    registerDefaultInstance(ScreenEvent.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new ScreenEvent();
      case NEW_BUILDER:
        return new ScreenEventBuilder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
          "screenName_", 
          "properties_", 
          ScreenMapDefaults.DEFAULT_ENTRY, 
          "tags_", 
          "components_", 
        };
        String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0002\u0000\u0001\u0208\u00022\u0003\u021a\u0004\u021a";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return (Object) DEFAULT_INSTANCE;
      case GET_PARSER:
        DefaultInstanceBasedParser parser = ScreenEvent.PARSER;
        
        if (parser == null) {
          synchronized (ScreenEvent.class) {
            parser = ScreenEvent.PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              ScreenEvent.PARSER = parser;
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
  public static final class ScreenEventBuilder extends Builder<ScreenEvent, ScreenEventBuilder> implements MessageLiteOrBuilder {
    public ScreenEventBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public final void setScreenName(String value) {
      copyOnWrite();
      instance.screenName_ = value;
    }

    public final void putAllProperties(Map value) {
      copyOnWrite();
      // Copy the shared map before writing to it.
      if (!instance.properties_.isMutable()) {
        instance.properties_ = instance.properties_.mutableCopy();
      }
      instance.properties_.putAll(value);
    }

    public final void addAllTags(List value) {
      copyOnWrite();
      if (!instance.tags_.isModifiable()) {
        instance.tags_ = GeneratedMessageLite.mutableCopy(instance.tags_);
      }
      AbstractMessageLite.addAll(value, instance.tags_);
    }
  }

  public String screenName_ = "";

  public MapFieldLite<String, String> properties_ = MapFieldLite.emptyMapField();

  // Default entry for the string-to-string properties map.
  public static final class ScreenMapDefaults {
    public static final MapEntryLite<String, String> DEFAULT_ENTRY =
        MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "",  WireFormat.FieldType.STRING, "");
  }

  public Internal.ProtobufList<String> tags_ = GeneratedMessageLite.emptyProtobufList();

  public final Internal.ProtobufList<String> components_ = GeneratedMessageLite.emptyProtobufList();

}
