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

public final class TrackEvent extends GeneratedMessageLite<TrackEvent, TrackEvent.TrackEventBuilder> implements MessageLiteOrBuilder {
  public static volatile DefaultInstanceBasedParser PARSER;
  public static final TrackEvent DEFAULT_INSTANCE = new TrackEvent();

  static {
    registerDefaultInstance(TrackEvent.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new TrackEvent();
      case NEW_BUILDER:
        return new TrackEventBuilder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
          "eventName_", 
          "atScreen_", 
          "properties_", 
          TrackMapDefaults.DEFAULT_ENTRY, 
          "tags_", 
        };
        String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0001\u0000\u0001\u0208\u0002\u0208\u00032\u0004\u021a";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return (Object) DEFAULT_INSTANCE;
      case GET_PARSER:
        DefaultInstanceBasedParser parser = TrackEvent.PARSER;
        
        if (parser == null) {
          synchronized (TrackEvent.class) {
            parser = TrackEvent.PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              TrackEvent.PARSER = parser;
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
  public static final class TrackEventBuilder extends Builder<TrackEvent, TrackEventBuilder> implements MessageLiteOrBuilder {
    public TrackEventBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public final void setEventName(String value) {
      copyOnWrite();
      instance.eventName_ = value;
    }

    public final void setAtScreen(String value) {
      copyOnWrite();
      instance.atScreen_ = value;
    }

    public final void putAllProperties(Map value) {
      copyOnWrite();
      // Copy the shared map before writing to it.
      if (!instance.properties_.isMutable()) {
        instance.properties_ = instance.properties_.mutableCopy();
      }
      instance.properties_.putAll(value);
    }

    public final void putProperty(String key, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      copyOnWrite();
      if (!instance.properties_.isMutable()) {
        instance.properties_ = instance.properties_.mutableCopy();
      }
      instance.properties_.put(key, value);
    }

    public final void clearSymbol() {
      copyOnWrite();
      if (!instance.properties_.isMutable()) {
        instance.properties_ = instance.properties_.mutableCopy();
      }
      instance.properties_.remove("symbol");
    }

    public final void addAllTags(List value) {
      copyOnWrite();
      if (!instance.tags_.isModifiable()) {
        instance.tags_ = GeneratedMessageLite.mutableCopy(instance.tags_);
      }
      AbstractMessageLite.addAll(value, instance.tags_);
    }
  }

  public String eventName_ = "";

  public String atScreen_ = "";

  public MapFieldLite<String, String> properties_ = MapFieldLite.emptyMapField();

  // Default entry for the string-to-string properties map.
  public static final class TrackMapDefaults {
    public static final MapEntryLite<String, String> DEFAULT_ENTRY =
        MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "",  WireFormat.FieldType.STRING, "");
  }

  public Internal.ProtobufList<String> tags_ = GeneratedMessageLite.emptyProtobufList();

}
