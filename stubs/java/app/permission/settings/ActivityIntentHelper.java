// Stand-in for XXPermissions' top permission delegate (PermissionDelegateImpl), not served: the
// settings-intent and grant-check chain is the app's SpecialPermissionHelper and its parents.
package app.permission.settings;

public final class ActivityIntentHelper extends SpecialPermissionHelper implements PermissionIntentProvider {
}
