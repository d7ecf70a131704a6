package app.analytics2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MapFieldHolder extends GeneratedMessageLite<MapFieldHolder, MapFieldHolder.MapFieldHolderBuilder> implements MessageLiteOrBuilder {
  public static volatile DefaultInstanceBasedParser PARSER;
  public static final MapFieldHolder DEFAULT_INSTANCE = new MapFieldHolder();

  static {
    registerDefaultInstance(MapFieldHolder.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new MapFieldHolder();
      case NEW_BUILDER:
        return new MapFieldHolderBuilder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
          "mapFieldEntries", 
          StringMapEntry.class
        };
        String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return (Object) DEFAULT_INSTANCE;
      case GET_PARSER:
        DefaultInstanceBasedParser parser = MapFieldHolder.PARSER;
        
        if (parser == null) {
          synchronized (MapFieldHolder.class) {
            parser = MapFieldHolder.PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              MapFieldHolder.PARSER = parser;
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
  public static final class MapFieldHolderBuilder extends Builder<MapFieldHolder, MapFieldHolderBuilder> implements MessageLiteOrBuilder {
    public MapFieldHolderBuilder(GeneratedMessageLite defaultInstance) {
      super((MapFieldHolder) defaultInstance);
    }

  }

  public final Internal.ProtobufList<StringMapEntry> mapFieldEntries = GeneratedMessageLite.emptyProtobufList();

}
