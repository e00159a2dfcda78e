package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

/** Stand-in for Play services' Drive API: only the app-folder scope that saved games ask for. */
public class Drive {

	public static final Scope SCOPE_APPFOLDER = new Scope("drive.appfolder");
}
