// Stand-in for PermissionsDispatcher's PermissionRequest (permissionsdispatcher), whose served
// versions need AndroidX: the handle a rationale dialog is given.
package permissions.dispatcher;

/**
 * Empty here, whereas the library's PermissionRequest has proceed() and cancel().
 */
public interface PermissionRequest {
}
