// Stand-in for PermissionsDispatcher's PermissionRequest (permissionsdispatcher), whose served
// versions need AndroidX: what a rationale dialog does next, ask again or give up.
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
