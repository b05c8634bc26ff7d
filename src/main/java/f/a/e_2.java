package f.a;

/**
 * Its single method returns a b typed for Object.
 */
public interface e_2 {
  b<Object> g0();
}
