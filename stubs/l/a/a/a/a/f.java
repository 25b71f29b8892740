package l.a.a.a.a;

// SKELETON (issue 6 fills it)
public enum f {
    NORMAL
}
