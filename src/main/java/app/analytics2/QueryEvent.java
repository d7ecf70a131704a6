package app.analytics2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;

public final class QueryEvent extends GeneratedMessageLite<QueryEvent, QueryEvent.QueryEventBuilder> implements MessageLiteOrBuilder {

  public QueryEvent() {
    results = GeneratedMessageLite.emptyProtobufList();
    tags = GeneratedMessageLite.emptyProtobufList();
  }

  public static volatile DefaultInstanceBasedParser PARSER;
  public static final QueryEvent DEFAULT_INSTANCE = new QueryEvent();

  static {
    registerDefaultInstance(QueryEvent.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new QueryEvent();
      case NEW_BUILDER:
        return new QueryEventBuilder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] {
          "queryName_", 
          "parameters_", 
          QueryMapDefaults.DEFAULT_ENTRY, 
          "results", 
          MapFieldHolder.class, 
          "tags", 
        };
        String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0002\u0000\u0001\u0208\u00022\u0003\u001b\u0004\u021a";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return (Object) DEFAULT_INSTANCE;
      case GET_PARSER:
        DefaultInstanceBasedParser parser = QueryEvent.PARSER;
        
        if (parser == null) {
          synchronized (QueryEvent.class) {
            parser = QueryEvent.PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              QueryEvent.PARSER = parser;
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
  public static final class QueryEventBuilder extends Builder<QueryEvent, QueryEventBuilder> implements MessageLiteOrBuilder {
    public QueryEventBuilder(GeneratedMessageLite defaultInstance) {
      super((QueryEvent) defaultInstance);
    }

  }

  // Default entry for the string-to-string parameters map.
  public static final class QueryMapDefaults {
    public static final MapEntryLite<String, String> DEFAULT_ENTRY =
        MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "",  WireFormat.FieldType.STRING, "");
  }

  private String queryName_ = "";

  private MapFieldLite<String, String> parameters_ = MapFieldLite.emptyMapField();

  public final Internal.ProtobufList<MapFieldHolder> results;

  public final Internal.ProtobufList<String> tags;

}
