/*
 * Keeps a TextView's emoji handling in step with the enabled flag. When enabled, the view's
 * transformation method is wrapped in an EmojiTransformationMethod and this helper's single
 * EmojiInputFilter is appended to its filters; when disabled, the wrapper is peeled off and every
 * EmojiInputFilter is removed. setEnabled stores the flag first, because both
 * wrapTransformationMethod and getFilters read it, and then pushes both results back into the
 * view.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends EmojiHelperBase
{
	public final EmojiInputFilter filter;
	public boolean enabled;
	public final TextView textView;

	public EmojiTextViewHelper(TextView paramTextView)
	{
		textView=paramTextView;
		enabled=true;
		filter=new EmojiInputFilter(paramTextView);
	}

	@Override
	public final InputFilter[] getFilters(InputFilter[] filterArr)
	{
		if (!enabled)
		{
			// Disabled: record the index of every EmojiInputFilter, including ones this helper did
			// not add, then copy the rest; e.g. [A, E, B] becomes [A, B], and with none found the
			// same array is returned.
			SparseArray localSparseArray = new SparseArray(1);

			for (int j = 0; j < filterArr.length; j++)
			{
				InputFilter localInputFilter = filterArr[j];

				if ((localInputFilter instanceof EmojiInputFilter))
				{
					localSparseArray.put(j, localInputFilter);
				}
			}

			if (localSparseArray.size() == 0)
			{
				return filterArr;
			}

			InputFilter[] arrayOfInputFilter2 = new InputFilter[filterArr.length - localSparseArray.size()];
			int k = 0;

			for (int i = 0; i < filterArr.length; i++)
			{
				if (localSparseArray.indexOfKey(i) < 0)
				{
					arrayOfInputFilter2[k] = filterArr[i];
					k++;
				}
			}

			return arrayOfInputFilter2;
		}

		// Enabled: an identity check for this helper's own filter keeps repeated calls from
		// appending it twice; otherwise it goes last, e.g. [A] becomes [A, filter].
		for (int i = 0; i < filterArr.length; i++)
		{
			if (filterArr[i] == filter)
			{
				return filterArr;
			}
		}

		int k = filterArr.length;
		InputFilter[] arrayOfInputFilter1 = new InputFilter[k + 1];
		System.arraycopy(filterArr, 0, arrayOfInputFilter1, 0, k);

		InputFilter localEmojiInputFilter = filter;

		arrayOfInputFilter1[k] = localEmojiInputFilter;

		return arrayOfInputFilter1;
	}

	@Override
	public final boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public final void updateTransformation(boolean paramBoolean) 
	{
		// A false argument leaves the view untouched.
		if (paramBoolean) 
		{
			TextView localTextView = textView;
			localTextView.setTransformationMethod(wrapTransformationMethod(localTextView.getTransformationMethod()));
		}
	}

	@Override
	public final void setEnabled(boolean paramBoolean) 
	{
		enabled = paramBoolean;
		TextView localTextView1 = textView;

		TransformationMethod localTransformationMethod = localTextView1.getTransformationMethod();

		localTextView1.setTransformationMethod(wrapTransformationMethod(localTransformationMethod));

		TextView localTextView2 = textView;

		InputFilter[] arrayOfInputFilter = getFilters(localTextView2.getFilters());
		localTextView2.setFilters(arrayOfInputFilter);
	}

	@Override
	public final TransformationMethod wrapTransformationMethod(TransformationMethod localEmojiTransformationMethod)
	{
		if (enabled) 
		{
			if ((localEmojiTransformationMethod instanceof EmojiTransformationMethod)) 
			{
				return localEmojiTransformationMethod;
			}
			// Password masks are left unwrapped; a null method is wrapped too, since instanceof
			// fails on null.
			if ((localEmojiTransformationMethod instanceof PasswordTransformationMethod)) 
			{
				return localEmojiTransformationMethod;
			}
			return new EmojiTransformationMethod(localEmojiTransformationMethod);
		}
		if ((localEmojiTransformationMethod instanceof EmojiTransformationMethod)) 
		{
			// Only one layer of wrapping is removed.
			localEmojiTransformationMethod = ((EmojiTransformationMethod)localEmojiTransformationMethod).transformation;
		}
		return localEmojiTransformationMethod;
	}
}
