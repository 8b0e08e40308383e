/*
 * Resolves the provider registered for the authority that the camera and crop code uses and checks
 * that it is MyFileProvider. It then asks FileProvider for the URI of a file under the external
 * files directory and checks the URI's scheme, authority and mapped path.
 */
package com.peldero.cyzsportscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Build smoke test: the manifest, the linked resources and MyFileProvider work together, so that the camera and
 * crop code (FileProvider.getUriForFile with the authority the code names) gets a content URI for its files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFileProviderTest {
    @Test
    public void cameraFileGetsContentUriFromMyFileProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo info = context.getPackageManager()
                .resolveContentProvider("com.peldero.cyzsportscard.FileProvider", PackageManager.GET_META_DATA);
        assertEquals(MyFileProvider.class.getName(), info.name);
        // The declared authority string must hold this lowercase name as well as the one resolved
        // above, so the provider answers to both authorities.
        assertTrue(info.authority.contains("com.peldero.cyzsportscard.fileprovider"));

        File photo = new File(context.getExternalFilesDir(null), "avatar/crop_123.jpg");
        Uri uri = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", photo);
        assertEquals("content", uri.getScheme());
        assertEquals("com.peldero.cyzsportscard.FileProvider", uri.getAuthority());
        // ext_files is the name the provider's path configuration gives to getExternalFilesDir;
        // the rest is the file's path below that directory, so the avatar subfolder is kept.
        assertEquals("/ext_files/avatar/crop_123.jpg", uri.getPath());
    }
}
