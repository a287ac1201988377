/*
 * Doubly linked node holding an object and two counts. The counts are zero from the first
 * constructor, and both links start null.
 */
package selnetor;

public class Qobject {

public Qobject cur_obj;
public int num_res;
public int nr_req;
public Object myobj;
public Qobject next;
public Qobject prev;


  public Qobject(Object pobj)
   {
      myobj = pobj;
      next = null;
      prev = null;
      num_res = 0;
      nr_req = 0;

   }


   public Qobject (Object pobj, int ires, int icount)
  {
   myobj = pobj;
   next = null; 
   prev = null;
   num_res = ires;
   nr_req = icount;
  }

  

}
