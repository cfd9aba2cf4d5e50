package storage;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A parameterized type such as HashMap<String, String>, for reading typed values from Cache.
 */
public final class TypeSpec {
    public final Type type;

    private TypeSpec(Type type) {
        this.type = type;
    }

    public static TypeSpec of(Type raw, Type... typeArgs) {
        return new TypeSpec(TypeToken.getParameterized(raw, typeArgs).getType());
    }
}
