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

    @Test
    public void signOfARequestHeadFollowsItsContent() throws Exception {
        JSONObject head = new JSONObject().put("k", "v");
        String sign = EncodeUtils.signFromJson(head);

        assertFalse(sign.isEmpty());
        assertEquals(sign, EncodeUtils.signFromJson(new JSONObject().put("k", "v")));
        assertNotEquals(sign, EncodeUtils.signFromJson(new JSONObject().put("k", "w")));
    }

    @Test
    public void dataEncryptedIsDecryptedBack() throws Exception {
        assertEquals("{\"a\":1}", EncodeUtils.decryptData(EncodeUtils.encryptData("{\"a\":1}")));
        assertEquals("body", AESUtils.decrypt(AESUtils.encrypt("body")));
        assertEquals("", AESUtils.encrypt(""));
    }
}
