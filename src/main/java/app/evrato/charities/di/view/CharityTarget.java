package app.evrato.charities.di.view;

/**
 * Target of CharityComponent; the first commit names it there only.
 */
public class CharityTarget {
}
