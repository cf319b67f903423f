/*
 * Checks EncodeUtils' request signing and its encrypt and decrypt round trips, plus AESUtils'. The
 * sign depends only on the value under the signed key: other fields are ignored and a changed
 * value changes it.
 */
package com.xm.ark.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodeUtilsTest {

    /** The head's field names are hidden strings (""): the signed fields are the ones under "". */
    @Test
    public void signOfARequestHeadFollowsItsSignedField() throws Exception {
        String sign = EncodeUtils.signFromJson(new JSONObject().put("", "query=1"));

        assertFalse(sign.isEmpty());
        // The extra "other" field is not part of the sign.
        assertEquals(sign, EncodeUtils.signFromJson(new JSONObject().put("", "query=1").put("other", 2)));
        // Changing "query=1" to "query=2" under the signed key must give a different sign.
        assertNotEquals(sign, EncodeUtils.signFromJson(new JSONObject().put("", "query=2")));
    }

    @Test
    public void dataEncryptedIsDecryptedBack() throws Exception {
        // Both pairs must give back the exact input string.
        assertEquals("{\"a\":1}", EncodeUtils.decryptData(EncodeUtils.encryptData("{\"a\":1}")));
        assertEquals("body", AESUtils.decrypt(AESUtils.encrypt("body")));
        // Empty input is the one case that stays as it is: encrypting "" gives "".
        assertEquals("", AESUtils.encrypt(""));
    }
}
