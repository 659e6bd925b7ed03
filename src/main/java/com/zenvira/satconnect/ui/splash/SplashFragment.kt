/*
 * Splash screen that hides the host activity's toolbar, binds the injected view model to the
 * layout and shows the app version. After the view exists, it checks permissions and then either
 * raises the go-to-permission event or starts auto-connecting a Bluetooth device. Three boolean
 * LiveData events from the view model drive navigation. Each observer calls the matching
 * completion method before navigating.
 */
package com.zenvira.satconnect.ui.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvira.satconnect.R
import com.zenvira.satconnect.databinding.FragmentSplashBinding
import org.koin.android.ext.android.inject

class SplashFragment: Fragment(){
    /**
     * Injected lazily through Koin on first access, which happens in onCreateView.
     */
    val viewModel :SplashViewModel by inject()

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar belongs to the host activity, so the lookup and hiding are skipped when the
        // fragment has no activity.
        val toolbar = activity?.findViewById<Toolbar>(R.id.appbar)
        //액션바 숨기기
        toolbar?.visibility=View.GONE

        val binding = DataBindingUtil.inflate<FragmentSplashBinding>(inflater,
            R.layout.fragment_splash, container, false)

        binding.viewModel = viewModel
        // Needed so LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this

        //이벤트 감지
        viewModel.eventGoPermissionFragment.observe(viewLifecycleOwner){
            // Only true values navigate, so false emissions are ignored.
            if(it) {
                viewModel.onGoPermissionFragmentCompleted()
                findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToPermissionFragment())
            }
        }

        viewModel.eventGoBluetoothDeviceFragment.observe(viewLifecycleOwner){
            if(it) {
                viewModel.onGoBluetoothDeviceFragmentCompleted()
                findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToBluetoothParingFragment())
            }
        }
        viewModel.eventGoMainFragment.observe(viewLifecycleOwner){
            if(it) {
                viewModel.onGoMainFragmentCompleted()
                findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToMainFragment())
            }
        }

        // The version suffix is a fixed string here, not read from build settings.
        binding.appVersionTextView.text = getString(R.string.app_version_title_text) + " : V1.24"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //어플을 다시 시작할 때 모든 권한체크 후 전체블루투스장치 중
        // 이전에 연결된 기기가 있으면 연결한다.

        //2. 모든 권한이 적용되어있는지 체크한다.
        viewModel.also {viewModel->
            if(!viewModel.checkPermission(requireContext())) {
                // This event is raised in onViewCreated, after the observers were registered in
                // onCreateView, so the navigation observer receives it.
                viewModel.onEventGoPermissionFragment()
            }
            else{
                //3. 이전에 연결된 블루투스 장치가 있는지 체크한다.
                // 있으면 연결한다.
                viewModel.autoConnectBluetoothDevice()
            }
        }
    }
}
