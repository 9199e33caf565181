package app.store;

import E0.n_2;
import E0.q_2;
import E0.u_2;
import E0.v_2;
import E0.y_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class GsonUtil {
    public static final n_2 gson;

    static {
        G0.i_2 defaultExcluder = G0.i_2.d;
        E0.a fieldNamingStrategy = E0.h_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        u_2 objectToNumberStrategy = y_2.DOUBLE;
        v_2 numberToNumberStrategy = y_2.LAZILY_PARSED_NUMBER;
        LinkedList reflectionFilters = new LinkedList<>();
        G0.i_2 excluder = defaultExcluder.clone();
        excluder.a = true;
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        boolean sqlTypesSupported = K0.e_2.a_3;
        HashMap instanceCreatorsCopy = new HashMap<>(instanceCreators);
        ArrayList factoriesCopy = new ArrayList<>(factories);
        ArrayList hierarchyFactoriesCopy = new ArrayList<>(hierarchyFactories);
        ArrayList reflectionFiltersCopy = new ArrayList<>(reflectionFilters);
        gson = new n_2(excluder, fieldNamingStrategy, instanceCreatorsCopy, true, true, 1, factoriesCopy,
                hierarchyFactoriesCopy, allFactories, objectToNumberStrategy, numberToNumberStrategy,
                reflectionFiltersCopy);
    }

    public static Object
    fromJson(Class type, String json) {
        L0.a typeToken = new L0.a(type);
        Object result = null;
        if (json != null) {
            StringReader reader = new StringReader(json);
            M0.a jsonReader = new M0.a(reader);
            boolean oldLenient = gson.k;
            boolean isEmpty = true;
            jsonReader.b = true;
            try {
                jsonReader.T();
                isEmpty = false;
                result = gson.b(typeToken).b(jsonReader);
            } catch (EOFException e) {
                // An empty document yields null
                if (!isEmpty) {
                    throw new q_2(e);
                }
            } catch (IllegalStateException e) {
                throw new q_2(e);
            } catch (IOException e) {
                throw new q_2(e);
            } catch (AssertionError e) {
                throw new AssertionError("AssertionError (GSON 2.10.1): " + e.getMessage(), e);
            } finally {
                jsonReader.b = oldLenient;
            }
            if (result != null) {
                try {
                    if (jsonReader.T() != 10) {
                        throw new q_2("JSON document was not fully consumed.");
                    }
                } catch (M0.c_2 e) {
                    throw new q_2(e);
                } catch (IOException e) {
                    throw new q_2(e);
                }
            }
        }
        // Box primitive types so that cast() accepts the wrapper value
        if (type == int.class) {
            type = Integer.class;
        } else if (type == float.class) {
            type = Float.class;
        } else if (type == byte.class) {
            type = Byte.class;
        } else if (type == double.class) {
            type = Double.class;
        } else if (type == long.class) {
            type = Long.class;
        } else if (type == char.class) {
            type = Character.class;
        } else if (type == boolean.class) {
            type = Boolean.class;
        } else if (type == short.class) {
            type = Short.class;
        } else if (type == void.class) {
            type = Void.class;
        }
        return type.cast(result);
    }

    public static String
    toJson(Serializable serializable) {
        String json;
        if (serializable == null) {
            StringWriter writer = new StringWriter();
            try {
                gson.d(gson.c(writer));
            } catch (IOException e) {
                throw new q_2(e);
            }
            json = writer.toString();
        } else {
            Class type = serializable.getClass();
            StringWriter writer = new StringWriter();
            try {
                gson.e(serializable, type, gson.c(writer));
            } catch (IOException e) {
                throw new q_2(e);
            }
            json = writer.toString();
        }
        return json;
    }
}
