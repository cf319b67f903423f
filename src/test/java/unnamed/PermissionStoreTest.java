/*
 * Checks that PermissionStore, once Utils.init has given it the application, allows asking for a
 * permission until recordPermission stores it, and that recording one name leaves other names
 * askable.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionStoreTest {

    @Test
    public void aRecordedPermissionIsNotAskedAgain() {
        Utils.init(RuntimeEnvironment.getApplication());
        assertTrue(PermissionStore.canRequest("location"));
        assertTrue(PermissionStore.hasPermission("location"));
        PermissionStore.recordPermission("location");
        // Once "location" is recorded, canRequest and hasPermission both change from true to false
        // for it.
        assertFalse(PermissionStore.canRequest("location"));
        assertFalse(PermissionStore.hasPermission("location"));
        assertTrue(PermissionStore.canRequest("storage"));
    }
}
