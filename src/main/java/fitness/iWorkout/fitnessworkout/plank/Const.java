package fitness.iWorkout.fitnessworkout.plank;

public class Const {
    /**
     * Turns on the application's debug logging.
     */
    public static final boolean LOG_ENABLE = true;
}
