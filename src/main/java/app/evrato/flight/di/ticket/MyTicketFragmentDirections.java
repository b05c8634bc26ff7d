/*
 * Builds the navigation step from the ticket screen to the reason screen. It packs two required
 * strings, identifier and tripType, into a NavDirections object that exposes them as a Bundle
 * together with a fixed action id. Value equality and hashing cover both strings and the action
 * id, so two directions built from equal strings compare equal.
 */
package app.evrato.flight.di.ticket;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ir.mimelin.android.R;

import java.util.HashMap;

public class MyTicketFragmentDirections {

    /**
     * The static entry point simply calls the constructor, so the same null rules apply here.
     */
    public static ActionMyTicketFragmentToReasonFragment actionMyTicketFragmentToReasonFragment(
            String identifier,
            String tripType) {

        return new ActionMyTicketFragmentToReasonFragment(identifier, tripType);
    }

    public static class ActionMyTicketFragmentToReasonFragment implements NavDirections {
        /**
         * Arguments are kept in a raw, public and mutable map, so every reader checks for the key
         * or casts the value to String.
         */
        public final HashMap arguments = new HashMap();

        public ActionMyTicketFragmentToReasonFragment(String identifier,
                                                      String tripType) {
            // The checks run one argument at a time. A null tripType still throws after identifier
            // has been stored, but the half-filled object is never returned.
            if (identifier == null) {
                throw new IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("identifier", identifier);
            if (tripType == null) {
                throw new IllegalArgumentException("Argument \"tripType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tripType", tripType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Each call returns a new Bundle. A key is copied only if it is still in the map;
            // since the constructor puts both keys, normally both strings are present.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("identifier")) {
                String identifier = (String) this.arguments.get("identifier");
                __outBundle.putString("identifier", identifier);
            }
            if (this.arguments.containsKey("tripType")) {
                String tripType = (String) this.arguments.get("tripType");
                __outBundle.putString("tripType", tripType);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // The id comes from the app's resource class and is the same for every instance.
            return R.id.action_myTicketFragment_to_reasonFragment;
        }

        @SuppressWarnings("unchecked")
        public String getIdentifier() {
            return (String) arguments.get("identifier");
        }

        @SuppressWarnings("unchecked")
        public String getTripType() {
            return (String) arguments.get("tripType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // The comparison uses the exact class, so an instance of a subclass never equals an
            // instance of this class.
            if (object == null || ActionMyTicketFragmentToReasonFragment.class != object.getClass()) {
                return false;
            }
            ActionMyTicketFragmentToReasonFragment that = (ActionMyTicketFragmentToReasonFragment) object;
            // Key presence is compared before the values, so a map missing a key does not equal
            // one that holds the key with a null value, even though both getters return null.
            if (arguments.containsKey("identifier") != that.arguments.containsKey("identifier")) {
                return false;
            }
            // The comparison is null-safe. Two null identifiers match, while a null and a non-null
            // identifier do not.
            if (getIdentifier() != null ? !getIdentifier().equals(that.getIdentifier()) : that.getIdentifier() != null) {
                return false;
            }
            if (arguments.containsKey("tripType") != that.arguments.containsKey("tripType")) {
                return false;
            }
            if (getTripType() != null ? !getTripType().equals(that.getTripType()) : that.getTripType() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier fold, and int overflow wraps silently. For example,
            // with identifier "a" (hash 97) and tripType "b" (hash 98): 31+97=128, then
            // 31*128+98=4066, then 31*4066=126046 plus the action id.
            int result = 1;
            result = 31 * result + (getIdentifier() != null ? getIdentifier().hashCode() : 0);
            result = 31 * result + (getTripType() != null ? getTripType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces text such as
            // ActionMyTicketFragmentToReasonFragment(actionId=<id>){identifier=a, tripType=b}; a
            // missing value prints as null.
            return "ActionMyTicketFragmentToReasonFragment(actionId=" + getActionId() + "){"
                    + "identifier=" + getIdentifier()
                    + ", tripType=" + getTripType()
                    + "}";
        }
    }
}
