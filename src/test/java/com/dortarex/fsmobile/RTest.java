/*
 * Checks the generated R resource class by reflection. One test requires every id outside
 * styleable to carry package byte 0x7f, to share one type byte per nested class that no other
 * class uses, and to be unique. The other requires each styleable int[] to be strictly ascending,
 * and each styleable index field to point at its attr's id.
 */
package com.dortarex.fsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void idsCarryPackageAndOneTypeBytePerClassAndAreUnique() throws Exception {
        Map<Integer, String> typeOwner = new HashMap<>();
        Map<Integer, String> idOwner = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // Bits 16 to 23 hold the type, so 0x7f020001 gives 0x02.
                int idType = (id >> 16) & 0xff;
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                if (typeByte == null) {
                    typeByte = idType;
                    // put returns the previous owner, so a non-null result means another class
                    // already took this type byte.
                    assertNull("type byte of " + name + " is also used by", typeOwner.put(typeByte, name));
                }
                assertEquals(name + " type byte", (int) typeByte, idType);
                assertNull(name + " has the id of", idOwner.put(id, name));
            }
        }
    }

    @Test
    public void styleableIndexesPickTheirAttrsFromSortedArrays() throws Exception {
        for (Field field : R.styleable.class.getDeclaredFields()) {
            String name = field.getName();
            if (field.getType() == int[].class) {
                int[] attrs = (int[]) field.get(null);
                for (int i = 1; i < attrs.length; i++) {
                    // Strict less-than also rejects duplicate attrs.
                    assertTrue(name + " is not sorted at " + i, attrs[i - 1] < attrs[i]);
                }
            } else {
                // An index field is named Array_attr and is split at its first underscore.
                int split = name.indexOf('_');
                int[] attrs = (int[]) R.styleable.class.getField(name.substring(0, split)).get(null);
                int attr = R.attr.class.getField(name.substring(split + 1)).getInt(null);
                assertEquals(name, attr, attrs[field.getInt(null)]);
            }
        }
    }
}
