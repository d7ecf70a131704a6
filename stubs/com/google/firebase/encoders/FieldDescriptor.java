// Stand-in for Firebase's encoders field descriptor (firebase-encoders is not served here): a field name with the
// annotations that describe how it is encoded, keyed by annotation type.
package com.google.firebase.encoders;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    private final String name;
    private final Map<Class<?>, Object> properties;

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public String getName() {
        return name;
    }

    public <T extends Annotation> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }

    public static final class Builder {
        private final String name;
        private final Map<Class<?>, Object> properties = new HashMap<>();

        private Builder(String name) {
            this.name = name;
        }

        public <T extends Annotation> Builder withProperty(T property) {
            properties.put(property.annotationType(), property);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(name, Collections.unmodifiableMap(new HashMap<>(properties)));
        }
    }
}
