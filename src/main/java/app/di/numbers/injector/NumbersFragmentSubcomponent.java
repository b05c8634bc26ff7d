package app.di.numbers.injector;

/**
 * The subcomponent of the numbers screen, the type argument of its injector.
 */
public interface NumbersFragmentSubcomponent {
}
