package mobi.drasatix;

/** The ad SDK's entry point: one history shared by all its screens. */
public class Ads {

    private static final History history = new History();

    public static History getHistory() {
        return history;
    }
}
