package compat;

public final class PermissionHelper {

    public static final int DEFAULT_VALUE = 0;
}
