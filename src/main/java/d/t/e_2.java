package d.t;

/** androidx.navigation.NavArgs under its ProGuard name (the flight-refund and identity arguments). */
public interface e_2 extends androidx.navigation.NavArgs {
}
