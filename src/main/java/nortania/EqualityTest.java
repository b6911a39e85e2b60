package nortania;

/**
An EqualityTest is an algorithm that evaluates whether two objects
are equal.
*/
public interface EqualityTest {
    boolean matches(Object object1, Object object2);

    /**
    Tests objects for identity.
    */
    EqualityTest IDENTITY = new EqualityTest() {
        public final boolean matches(final Object object1,
                                     final Object object2) {
            return object1 == object2;
        }
    };

    /**
    Tests objects using their equals method.
    */
    EqualityTest EQUALS = new EqualityTest() {
        public final boolean matches(final Object object1,
                                     final Object object2) {
            // Two nulls count as equal.
            return CompareUtil.equalsNullSafe(object1, object2);
        }
    };
}
