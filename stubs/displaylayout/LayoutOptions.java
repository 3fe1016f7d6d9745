// Stand-in for an SDK's layout option holder: plain fields, for compiling.
package displaylayout;

public class LayoutOptions {
    public Boolean firstFlag;
    public Boolean secondFlag;
    public Boolean thirdFlag;
    public Integer firstSize;
    public Integer secondSize;
    public Integer thirdSize;
    public Integer fourthSize;
    public Integer fifthSize;
    public Integer sixthSize;
    public Float firstWeight;
    public Float secondWeight;
}
