/*
 * Builds the protobuf file descriptor for the user-statistics messages once, at class load, and
 * exposes the descriptors and field accessor tables that the message classes in this package use
 * for reflection. The static initializer parses the serialized descriptor and links it against
 * MapFieldOuterClass's descriptor, its only dependency. The assigner callback stores the result,
 * and then each message type is looked up by its position to build an accessor table. Every static
 * field is written only inside that initializer, so reading any of them first forces class
 * loading, and getDescriptor returns the same instance from then on.
 */
package com.brabetix.sense.bigdata.protobuf.web;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holds only static descriptor state, and the private constructor keeps it from being
 * instantiated.
 */
public final class UserStatOuterClass {
  /**
   * Not final because it is assigned from inside the assigner callback, not directly in the static
   * block; it stays null until internalBuildGeneratedFileFrom calls back.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  /**
   * Each descriptor and accessor-table pair follows the order of message types in the file:
   * UserStat at index 0, API 1, Identify 2, Screen 3, Track 4, Query 5.
   */
  static final Descriptors.Descriptor internal_static_UserStat_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_UserStat_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_API_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_API_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_Identify_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_Identify_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_Screen_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_Screen_fieldAccessorTable;
  /**
   * Map entry descriptors are not top-level types; each is nested type 0 of Screen, Track or Query
   * respectively.
   */
  static final Descriptors.Descriptor internal_static_Screen_PropertiesEntry_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_Screen_PropertiesEntry_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_Track_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_Track_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_Track_PropertiesEntry_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_Track_PropertiesEntry_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_Query_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_Query_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_Query_ParametersEntry_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_Query_ParametersEntry_fieldAccessorTable;

  private UserStatOuterClass() {}

  /**
   * Only widens the argument to the lite overload, which is empty, so calling either one leaves
   * the registry unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Outside callers always see the built descriptor, because the static initializer finishes
   * before any outside call can reach this method.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  static {
    // A serialized file descriptor split across string literals; the runtime joins the pieces and
    // decodes them as bytes, so the escapes stand for raw bytes and must not be edited by hand.
    String[] descriptorData = {
      "\n6com/settrade/sense/bigdata/protobuf/web/U"
          + "serStat.proto\0326com/settrade/sense/bigdata"
          + "/protobuf/web/MapField.proto\"\273\003\n\010UserSt"
          + "at\022\021\n\tbroker_id\030\001 \001(\t\022\017\n\007userref\030\002 \001(\003\022"
          + "\023\n\013api_version\030\003 \001(\005\022\025\n\rterminal_type\030\004"
          + " \001(\t\022\022\n\nsession_id\030\005 \001(\t\022\020\n\010app_name\030\006 "
          + "\001(\t\022\023\n\013app_version\030\007 \001(\t\022\021\n\tapp_build\030\010 "
          + "\001(\t\022\021\n\tdevice_id\030\t \001(\t\022\024\n\014device_model\030\n"
          + " \001(\t\022\033\n\023device_manufacturer\030\013 \001(\t\022\n\n\002ip"
          + "\030\014 \001(\t\022\017\n\007os_name\030\r \001(\t\022\022\n\nos_version\030\016 "
          + "\001(\t\022\024\n\014browser_name\030\017 \001(\t\022\027\n\017browser_ver"
          + "sion\030\020 \001(\t\022\022\n\nuser_agent\030\021 \001(\t\022\025\n\rscreen"
          + "_height\030\022 \001(\t\022\024\n\014screen_width\030\023 \001(\t\022\026\n\016s"
          + "creen_density\030\024 \001(\t\022\022\n\004apis\030\025 \003(\0132\004.API\""
          + "\223\001\n\003API\022\023\n\013create_time\030\001 \001(\003\022\035\n\010identify"
          + "\030\002 \001(\0132\t.IdentifyH\000\022\031\n\006screen\030\003 \001(\0132\007.Sc"
          + "reenH\000\022\027\n\005track\030\004 \001(\0132\006.TrackH\000\022\027\n\005query"
          + "\030\005 \001(\0132\006.QueryH\000B\013\n\tapi_oneof\":\n\010Identif"
          + "y\022\016\n\006system\030\001 \001(\t\022\f\n\004role\030\002 \001(\t\022\020\n\010accoun"
          + "ts\030\003 \003(\t\"\237\001\n\006Screen\022\023\n\013screen_name\030\001 \001(\t"
          + "\022+\n\nproperties\030\002 \003(\0132\027.Screen.Properties"
          + "Entry\022\f\n\004tags\030\003 \003(\t\022\022\n\ncomponents\030\004 \003(\t\032"
          + "1\n\017PropertiesEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value"
          + "\030\002 \001(\t:\0028\001\"\233\001\n\005Track\022\022\n\nevent_name\030\001 \001("
          + "\t\022\021\n\tat_screen\030\002 \001(\t\022*\n\nproperties\030\003 \003("
          + "\0132\026.Track.PropertiesEntry\022\f\n\004tags\030\004 \003(\t\032"
          + "1\n\017PropertiesEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value"
          + "\030\002 \001(\t:\0028\001\"\244\001\n\005Query\022\022\n\nquery_name\030\001 \001("
          + "\t\022*\n\nparameters\030\002 \003(\0132\026.Query.Parameters"
          + "Entry\022\032\n\007results\030\003 \003(\0132\t.MapField\022\f\n\004tags"
          + "\030\004 \003(\t\0321\n\017ParametersEntry\022\013\n\003key\030\001 \001(\t\022\r"
          + "\n\005value\030\002 \001(\t:\0028\001B+\n\'com.brabetix.sense.bi"
          + "gdata.protobuf.webP\001b\006proto3"
    };
    // Receives the built root descriptor and publishes it to the static field; returning null
    // supplies no extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public final ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The dependency array must list the imported files; calling
    // MapFieldOuterClass.getDescriptor() initializes that class first so that types referenced
    // from it can be resolved while this file is built.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          MapFieldOuterClass.getDescriptor(),
        }, assigner);
    // The indexes passed to get are tied to the declaration order inside the serialized data, so
    // reordering messages there without changing these indexes would pair names with the wrong
    // types.
    internal_static_UserStat_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are CamelCase accessor stems; FieldAccessorTable looks up getter and setter methods on
    // the message and builder classes by these stems, in field order, so UserStat's 21 names must
    // line up with its 21 fields, ending with the repeated Apis.
    internal_static_UserStat_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserStat_descriptor,
        new String[] { "BrokerId", "Userref", "ApiVersion", "TerminalType", "SessionId", "AppName", "AppVersion", "AppBuild", "DeviceId", "DeviceModel", "DeviceManufacturer", "Ip", "OsName", "OsVersion", "BrowserName", "BrowserVersion", "UserAgent", "ScreenHeight", "ScreenWidth", "ScreenDensity", "Apis", });
    internal_static_API_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Five field stems come first, then ApiOneof, the stem for the oneof's case accessor; fields
    // and oneofs are listed in that order.
    internal_static_API_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_API_descriptor,
        new String[] { "CreateTime", "Identify", "Screen", "Track", "Query", "ApiOneof", });
    internal_static_Identify_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_Identify_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Identify_descriptor,
        new String[] { "System", "Role", "Accounts", });
    internal_static_Screen_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_Screen_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Screen_descriptor,
        new String[] { "ScreenName", "Properties", "Tags", "Components", });
    // A map field is backed by a synthesized entry type with exactly Key and Value, which is why
    // each entry table below lists just those two stems.
    internal_static_Screen_PropertiesEntry_descriptor =
      internal_static_Screen_descriptor.getNestedTypes().get(0);
    internal_static_Screen_PropertiesEntry_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Screen_PropertiesEntry_descriptor,
        new String[] { "Key", "Value", });
    // Track at index 4 has the same shape as Screen: one nested map entry type at position 0.
    internal_static_Track_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_Track_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Track_descriptor,
        new String[] { "EventName", "AtScreen", "Properties", "Tags", });
    internal_static_Track_PropertiesEntry_descriptor =
      internal_static_Track_descriptor.getNestedTypes().get(0);
    internal_static_Track_PropertiesEntry_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Track_PropertiesEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_Query_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_Query_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Query_descriptor,
        new String[] { "QueryName", "Parameters", "Results", "Tags", });
    // Query's nested entry backs its Parameters map; its Results field is not a map and so has no
    // nested entry here.
    internal_static_Query_ParametersEntry_descriptor =
      internal_static_Query_descriptor.getNestedTypes().get(0);
    internal_static_Query_ParametersEntry_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Query_ParametersEntry_descriptor,
        new String[] { "Key", "Value", });
    MapFieldOuterClass.getDescriptor();
  }
}
