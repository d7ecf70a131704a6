package menuaction;

/**
 * Page-menu entry: devices management.
 */
public final class DeviceManagementAction {
}
