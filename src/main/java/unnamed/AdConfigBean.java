package unnamed;

/** The ad settings that an AdProvider hands out. */
public class AdConfigBean {
}
