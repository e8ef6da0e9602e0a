/*
 * Reads every public static String field of CasUIMessages by reflection. The test fails when a
 * field is null or starts with "NLS missing message", which Eclipse NLS writes into a field whose
 * key the bundle lacks.
 */
package com.renritor.db.cassandra.ui.internal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;

class CasUIMessagesTest {

    @Test
    void everyFieldIsFilledFromTheBundle() throws IllegalAccessException
    {
        for (Field field : CasUIMessages.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                String message = (String) field.get(null);
                assertNotNull(message, field.getName());
                assertFalse(message.startsWith("NLS missing message"), message);
            }
        }
    }
}
