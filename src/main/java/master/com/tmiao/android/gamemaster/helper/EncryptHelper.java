/*
 * Implements XXTEA over 32-bit words and wraps it for text: encryptWithXXTEA turns UTF-8 text into
 * little-endian words plus a length word, encrypts them with four key words built from the key
 * string, and Base64-encodes the result. decryptWithcXXTEA reverses each step and checks the
 * recovered length word. encrytRequestParams applies encryption to each request value with KEY.
 * keyInts cuts key strings to 16 bytes or pads them with zeros.
 */
package master.com.tmiao.android.gamemaster.helper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务器协议的加密：XXTEA（密文末字记录明文长度），密文以 Base64 文本传输
 */
public class EncryptHelper {

    /**
     * 接口参数与应答的密钥
     */
    public static final String KEY = "woodpecker#api01";

    /**
     * 用户中心的密钥
     */
    public static final String KEY_USER_CENTRE = "woodpecker#uc001";

    private static final int DELTA = 0x9E3779B9;

    /**
     * 加密每个参数值，键不变
     */
    public static Map<String, String> encrytRequestParams(Map<String, String> params) {
        // A new map, so the caller's map is left as is; null values stay null instead of being
        // encrypted.
        Map<String, String> encrypted = new HashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue();
            encrypted.put(param.getKey(), value == null ? null : encryptWithXXTEA(value, KEY));
        }
        return encrypted;
    }

    public static String encryptWithXXTEA(String text, String key) {
        // Example: 5 UTF-8 bytes give 2 data words plus a length word of 5; these 3 words are 12
        // bytes, which Base64 turns into 16 characters.
        int[] v = encrypt(toInts(text.getBytes(StandardCharsets.UTF_8), true), keyInts(key));
        return Base64.getEncoder().encodeToString(toBytes(v, false));
    }

    /**
     * @return 明文；text 不是此密钥的密文时为 null
     */
    public static String decryptWithcXXTEA(String text, String key) {
        if (text == null) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.getDecoder().decode(text.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Every ciphertext is a whole number of 4-byte words, so any other length cannot be valid.
        if (data.length == 0 || data.length % 4 != 0) {
            return null;
        }
        byte[] plain = toBytes(decrypt(toInts(data, false), keyInts(key)), true);
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    private static int[] keyInts(String key) {
        // Arrays.copyOf truncates longer keys to 16 bytes and pads shorter ones with zero bytes,
        // always giving four words.
        return toInts(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), false);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        // Mixing step shared by both directions; p & 3 ^ e picks one of the four key words for
        // each position and round.
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        // At least two words are needed; shorter arrays come back unchanged.
        if (n < 1) {
            return v;
        }
        int z = v[n], y, sum = 0, e, p;
        // Number of passes is 6 + 52/(n+1); e.g. 3 words give 6 + 17 = 23.
        for (int q = 6 + 52 / (n + 1); q > 0; q--) {
            sum += DELTA;
            e = sum >>> 2 & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                // Each word is updated from its right neighbour y and the just-updated left word
                // z, chaining changes through the array.
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            // The last word wraps around to v[0]; p equals n here after the loop.
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int z, y = v[0], e, p;
        // Starts from the final encryption sum, passes times DELTA with int wraparound, and counts
        // down to 0, so decryption runs exactly as many passes.
        int sum = (6 + 52 / (n + 1)) * DELTA;
        while (sum != 0) {
            e = sum >>> 2 & 3;
            // Walks right to left, undoing encryption's order; p is 0 after the loop, which is the
            // position v[0] then uses.
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return v;
    }

    /**
     * 小端序；withLength 时末尾追加一个字记录字节数
     */
    private static int[] toInts(byte[] data, boolean withLength) {
        // Rounds up, e.g. 5 bytes need (5+3)>>>2 = 2 words.
        int n = (data.length + 3) >>> 2;
        int[] result = new int[withLength ? n + 1 : n];
        if (withLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            // Byte i goes into word i/4 at bit offset 8*(i%4), so the first byte is the low byte;
            // the 0xff mask stops negative bytes from sign-extending.
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    /**
     * withLength 时按末字记录的长度截取；长度不合理（密钥不对）时为 null
     */
    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            n -= 4;
            // The length must fall within the last data word: with 2 data words n is 8, so only 5
            // to 8 pass; anything else means a wrong key or damaged data.
            if (m < 0 || m < n - 3 || m > n) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            // Shifts byte i down to the low bits of its word; the cast keeps those 8 bits.
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
